/*
 * Parcelable polygon made of a declared point count and a list of Android Point values;
 * SmdAlarmSettingParam converts lists of it to and from its element form.
 */
package com.cyrero.framework.param;

import android.graphics.Point;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class DetectionArea implements Parcelable {
    public int pointCount;
    public List<Point> points;

    public DetectionArea() {
    }


    /**
     * Reads the fields in the same order writeToParcel writes them; changing one order without the
     * other misreads the parcel.
     */
    protected DetectionArea(Parcel in) {
        pointCount = in.readInt();
        points = in.createTypedArrayList(Point.CREATOR);
    }

    public static final Creator<DetectionArea> CREATOR = new Creator<DetectionArea>() {
        @Override
        public DetectionArea createFromParcel(Parcel in) {
            return new DetectionArea(in);
        }

        @Override
        public DetectionArea[] newArray(int size) {
            return new DetectionArea[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(pointCount);
        parcel.writeTypedList(points);
    }
}
