/*
 * Carries one DistributionRequest in a public field that any holder of the event may read or
 * reassign.
 */
package com.braveno.merchantterminal.event;

import com.braveno.merchantterminal.model.DistributionRequest;

public class StartBrotherEvent6 {

    public DistributionRequest distributionRequest;

    /**
     * Stores the given reference as is, without copying, and accepts null.
     */
    public StartBrotherEvent6(DistributionRequest distributionRequest){
        this.distributionRequest = distributionRequest;
    }

}
