// Stand-in for the Tencent map SDK's com.tencent.tencentmap.mapsdk.maps.model.MyLocationStyle: how the
// device's position is marked; the stand-in map keeps it and draws nothing.
package com.tencent.tencentmap.mapsdk.maps.model;

public class MyLocationStyle {
    private int strokeColor;
    private int strokeWidth;
    private int fillColor;
    private BitmapDescriptor icon;

    public MyLocationStyle strokeColor(int color) {
        this.strokeColor = color;
        return this;
    }

    public MyLocationStyle strokeWidth(int width) {
        this.strokeWidth = width;
        return this;
    }

    public MyLocationStyle fillColor(int color) {
        this.fillColor = color;
        return this;
    }

    public MyLocationStyle icon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }
}
