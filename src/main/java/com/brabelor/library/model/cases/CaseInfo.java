/*
 * Parcelable case record built on CommonObject. It holds audio data, cure text and image lists,
 * the doctor, price, release date, state, statistics and title, plus a nested ShowHandBean flag.
 * writeToParcel lets CommonObject write its part first, then writes ID and the case's own fields.
 * The Parcel constructor reads them back in the same order after super(in). Of the case fields,
 * only State has a setter; the rest are only read through getters.
 */
package com.brabelor.library.model.cases;

import android.os.Parcel;
import android.os.Parcelable;

import com.brabelor.library.model.common.CommonObject;

import java.util.List;

/**
 * 病例
 */
public class CaseInfo extends CommonObject {
    private int AudioID;
    private String AudioSize;
    private int AudioTime;
    private String ColumnName;
    private String CureExplain;
    private List<String> CureImages;
    private String CureScheme;
    private List<String> CuredImages;
    private String CuredResult;
    private String CuredSituation;
    private String Depict;
    private List<String> DepictImages;
    private MavinInfo Doctor;
    private double Price;
    private String ReleaseDate;
    private ShowHandBean ShowHand;
    private String State;
    private StatisticData StatisticData;
    private String Title;
    private long UserNumber;

    public CaseInfo() {
    }

    public int getAudioID() {
        return AudioID;
    }

    public String getAudioSize() {
        return AudioSize;
    }

    public int getAudioTime() {
        return AudioTime;
    }

    public String getColumnName() {
        return ColumnName;
    }

    public String getCureExplain() {
        return CureExplain;
    }

    public List<String> getCureImages() {
        return CureImages;
    }

    public String getCureScheme() {
        return CureScheme;
    }

    public List<String> getCuredImages() {
        return CuredImages;
    }

    public String getCuredResult() {
        return CuredResult;
    }

    public String getCuredSituation() {
        return CuredSituation;
    }

    public String getDepict() {
        return Depict;
    }

    public List<String> getDepictImages() {
        return DepictImages;
    }

    public MavinInfo getDoctor() {
        return Doctor;
    }

    public double getPrice() {
        return Price;
    }

    public String getReleaseDate() {
        return ReleaseDate;
    }

    public ShowHandBean getShowHand() {
        return ShowHand;
    }

    public String getState() {
        return State;
    }

    public void setState(String state) {
        State = state;
    }

    public StatisticData getStatisticData() {
        return StatisticData;
    }

    public String getTitle() {
        return Title;
    }

    public long getUserNumber() {
        return UserNumber;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The superclass part comes first in the stream, so the constructor has to call super(in)
        // before reading anything else.
        super.writeToParcel(dest, flags);
        // ID is not declared in this class; it is written right after the superclass part and read
        // back at that same point.
        dest.writeLong(this.ID);
        dest.writeInt(this.AudioID);
        dest.writeString(this.AudioSize);
        dest.writeInt(this.AudioTime);
        dest.writeString(this.ColumnName);
        dest.writeString(this.CureExplain);
        // writeStringList accepts null and createStringArrayList returns null for it, so a missing
        // image list stays null after a round trip.
        dest.writeStringList(this.CureImages);
        dest.writeString(this.CureScheme);
        dest.writeStringList(this.CuredImages);
        dest.writeString(this.CuredResult);
        dest.writeString(this.CuredSituation);
        dest.writeString(this.Depict);
        dest.writeStringList(this.DepictImages);
        // writeParcelable stores the class name with the object, and a null object reads back as
        // null. readParcelable therefore needs a class loader that can load MavinInfo,
        // ShowHandBean and StatisticData, which is why the constructor passes one for each.
        dest.writeParcelable(this.Doctor, flags);
        dest.writeDouble(this.Price);
        dest.writeString(this.ReleaseDate);
        dest.writeParcelable(this.ShowHand, flags);
        dest.writeString(this.State);
        dest.writeParcelable(this.StatisticData, flags);
        dest.writeString(this.Title);
        dest.writeLong(this.UserNumber);
    }

    /**
     * Must read the same types in the same order as writeToParcel. Swapping two readString calls
     * silently exchanges fields, and a type mismatch shifts every value after it.
     */
    protected CaseInfo(Parcel in) {
        super(in);
        this.ID = in.readLong();
        this.AudioID = in.readInt();
        this.AudioSize = in.readString();
        this.AudioTime = in.readInt();
        this.ColumnName = in.readString();
        this.CureExplain = in.readString();
        this.CureImages = in.createStringArrayList();
        this.CureScheme = in.readString();
        this.CuredImages = in.createStringArrayList();
        this.CuredResult = in.readString();
        this.CuredSituation = in.readString();
        this.Depict = in.readString();
        this.DepictImages = in.createStringArrayList();
        this.Doctor = in.readParcelable(MavinInfo.class.getClassLoader());
        this.Price = in.readDouble();
        this.ReleaseDate = in.readString();
        this.ShowHand = in.readParcelable(ShowHandBean.class.getClassLoader());
        this.State = in.readString();
        this.StatisticData = in.readParcelable(StatisticData.class.getClassLoader());
        this.Title = in.readString();
        this.UserNumber = in.readLong();
    }

    /**
     * Android looks up this static CREATOR to rebuild the object as a CaseInfo; newArray supplies
     * a typed array for array reads.
     */
    public static final Creator<CaseInfo> CREATOR = new Creator<CaseInfo>() {
        @Override
        public CaseInfo createFromParcel(Parcel source) {
            return new CaseInfo(source);
        }

        @Override
        public CaseInfo[] newArray(int size) {
            return new CaseInfo[size];
        }
    };

    /**
     * Parcelable holder of the single ShowCureExplain flag, which has a getter only and is sent as
     * one byte, 1 for true and 0 for false.
     */
    public static class ShowHandBean implements Parcelable {
        private boolean ShowCureExplain;

        public ShowHandBean() {
        }

        public boolean isShowCureExplain() {
            return ShowCureExplain;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeByte(this.ShowCureExplain ? (byte) 1 : (byte) 0);
        }

        protected ShowHandBean(Parcel in) {
            // Any non-zero byte reads back as true.
            this.ShowCureExplain = in.readByte() != 0;
        }

        public static final Creator<ShowHandBean> CREATOR = new Creator<ShowHandBean>() {
            @Override
            public ShowHandBean createFromParcel(Parcel source) {
                return new ShowHandBean(source);
            }

            @Override
            public ShowHandBean[] newArray(int size) {
                return new ShowHandBean[size];
            }
        };
    }
}
