/*
 * Holds one drugstore's details (app name, address, distance, face image, ID, name, a nested
 * StatisticData and a URL) and lets them pass between Android components as a Parcelable.
 * writeToParcel and the protected Parcel constructor must handle the same eight fields in the same
 * order, because a Parcel carries no field names and is read back by position. CREATOR is what the
 * platform calls to rebuild an instance from that stream.
 */
package com.brabelor.library.model.clinics.drugstore;

import android.os.Parcel;
import android.os.Parcelable;

import com.brabelor.library.model.cases.StatisticData;

/**
 * 药店
 */
public class DrugStoreInfo implements Parcelable {
    private String APPName;
    private String Address;
    private double Distance;
    private String FaceImage;
    private long ID;
    private String Name;
    private StatisticData StatisticData;
    private String URL;

    public DrugStoreInfo() {
    }

    public String getAPPName() {
        return APPName;
    }

    public String getAddress() {
        return Address;
    }

    public double getDistance() {
        return Distance;
    }

    public String getFaceImage() {
        return FaceImage;
    }

    public long getID() {
        return ID;
    }

    public String getName() {
        return Name;
    }

    public StatisticData getStatisticData() {
        return StatisticData;
    }

    /**
     * StatisticData is the only field with a setter; in this class every other field is assigned
     * only by the Parcel constructor.
     */
    public void setStatisticData(StatisticData statisticData) {
        StatisticData = statisticData;
    }

    public String getURL() {
        return URL;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.APPName);
        dest.writeString(this.Address);
        dest.writeDouble(this.Distance);
        dest.writeString(this.FaceImage);
        dest.writeLong(this.ID);
        dest.writeString(this.Name);
        // The nested object is written with its own class name and fields; if it is null,
        // readParcelable in the constructor returns null.
        dest.writeParcelable(this.StatisticData, flags);
        dest.writeString(this.URL);
    }

    protected DrugStoreInfo(Parcel in) {
        this.APPName = in.readString();
        this.Address = in.readString();
        this.Distance = in.readDouble();
        this.FaceImage = in.readString();
        this.ID = in.readLong();
        this.Name = in.readString();
        this.StatisticData = in.readParcelable(StatisticData.class.getClassLoader());
        this.URL = in.readString();
    }

    public static final Creator<DrugStoreInfo> CREATOR = new Creator<DrugStoreInfo>() {
        @Override
        public DrugStoreInfo createFromParcel(Parcel source) {
            return new DrugStoreInfo(source);
        }

        @Override
        public DrugStoreInfo[] newArray(int size) {
            return new DrugStoreInfo[size];
        }
    };
}
