/*
 * Empty class with no state; only its type distinguishes an instance.
 */
package com.braveno.merchantterminal.event;

public class StartBrotherEvent3 {
}
