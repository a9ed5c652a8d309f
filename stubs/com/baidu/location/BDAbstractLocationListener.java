// Stand-in for Baidu's location SDK (see LocationClient): the receiver of location fixes.
package com.baidu.location;

public abstract class BDAbstractLocationListener {

    public abstract void onReceiveLocation(BDLocation location);
}
