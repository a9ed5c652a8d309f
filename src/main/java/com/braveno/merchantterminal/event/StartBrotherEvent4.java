/*
 * Empty class with no fields or methods, so instances differ only by their type.
 */
package com.braveno.merchantterminal.event;

public class StartBrotherEvent4 {
}
