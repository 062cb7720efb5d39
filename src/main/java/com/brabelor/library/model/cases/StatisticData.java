/*
 * Groups integer counters in CountsBean and boolean flags in HandlesBean into one Parcelable, so
 * the pair can be embedded in other Parcelables such as MavinInfo. The outer writeToParcel hands
 * each bean to writeParcelable, which records its class and calls the bean's own writeToParcel.
 * The Parcel constructor rebuilds both beans in the same order through their CREATOR fields.
 * Counts can only be read, while Handles can be replaced through setHandles or changed through the
 * bean's setters.
 */
package com.brabelor.library.model.cases;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 阅读、点赞、订阅等统计
 */
public class StatisticData implements Parcelable {
    /**
     * Either bean may be null; writeParcelable and readParcelable carry a null through unchanged.
     */
    private CountsBean Counts;
    private HandlesBean Handles;

    public StatisticData() {
    }

    public CountsBean getCounts() {
        return Counts;
    }

    public HandlesBean getHandles() {
        return Handles;
    }

    public void setHandles(HandlesBean handles) {
        Handles = handles;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Counts must be written before Handles because the constructor reads them in that order.
        dest.writeParcelable(this.Counts, flags);
        dest.writeParcelable(this.Handles, flags);
    }

    protected StatisticData(Parcel in) {
        // Each read passes the bean's class loader so readParcelable can resolve the nested class
        // by name and call its CREATOR.
        this.Counts = in.readParcelable(StatisticData.CountsBean.class.getClassLoader());
        this.Handles = in.readParcelable(HandlesBean.class.getClassLoader());
    }

    public static final Creator<StatisticData> CREATOR = new Creator<StatisticData>() {
        @Override
        public StatisticData createFromParcel(Parcel source) {
            return new StatisticData(source);
        }

        @Override
        public StatisticData[] newArray(int size) {
            return new StatisticData[size];
        }
    };

    /**
     * Five int counters are parcelled as five consecutive ints. Only the Hate and Like counts have
     * setters, so those two can be adjusted after the object is built.
     */
    public static class CountsBean implements Parcelable {
        private int HateCount;
        private int LikeCount;
        private int ReadCount;
        private int ReleaseCount;
        private int SubscribeCount;

        public CountsBean() {
        }

        public int getHateCount() {
            return HateCount;
        }

        public void setHateCount(int hateCount) {
            HateCount = hateCount;
        }

        public int getLikeCount() {
            return LikeCount;
        }

        public void setLikeCount(int likeCount) {
            LikeCount = likeCount;
        }

        public int getReadCount() {
            return ReadCount;
        }

        public int getReleaseCount() {
            return ReleaseCount;
        }

        public int getSubscribeCount() {
            return SubscribeCount;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The order must match the constructor: Hate, Like, Read, Release, Subscribe. Because
            // all five are ints, swapping two writes would not fail; it would silently swap those
            // counts, for example showing the like count as the read count.
            dest.writeInt(this.HateCount);
            dest.writeInt(this.LikeCount);
            dest.writeInt(this.ReadCount);
            dest.writeInt(this.ReleaseCount);
            dest.writeInt(this.SubscribeCount);
        }

        protected CountsBean(Parcel in) {
            this.HateCount = in.readInt();
            this.LikeCount = in.readInt();
            this.ReadCount = in.readInt();
            this.ReleaseCount = in.readInt();
            this.SubscribeCount = in.readInt();
        }

        public static final Creator<CountsBean> CREATOR = new Creator<CountsBean>() {
            @Override
            public CountsBean createFromParcel(Parcel source) {
                return new CountsBean(source);
            }

            @Override
            public CountsBean[] newArray(int size) {
                return new CountsBean[size];
            }
        };
    }

    /**
     * Holds four boolean flags, each parcelled as one byte. Through the declared methods,
     * Collection and Like can be read and set, Subscribe can only be read and Hate can only be
     * set.
     */
    public static class HandlesBean implements Parcelable {
        private boolean Collection;
        private boolean Like;
        private boolean Subscribe;
        private boolean Hate;

        public HandlesBean() {
        }

        public boolean isCollection() {
            return Collection;
        }

        public void setCollection(boolean collection) {
            Collection = collection;
        }

        public boolean isLike() {
            return Like;
        }

        public void setLike(boolean like) {
            Like = like;
        }

        public boolean isSubscribe() {
            return Subscribe;
        }

        public void setHate(boolean hate) {
            Hate = hate;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Each flag becomes one byte, 1 for true and 0 for false, in the order Collection,
            // Like, Subscribe, Hate. The constructor reads them back in the same order and turns
            // any non-zero byte back into true.
            dest.writeByte(this.Collection ? (byte) 1 : (byte) 0);
            dest.writeByte(this.Like ? (byte) 1 : (byte) 0);
            dest.writeByte(this.Subscribe ? (byte) 1 : (byte) 0);
            dest.writeByte(this.Hate ? (byte) 1 : (byte) 0);
        }

        protected HandlesBean(Parcel in) {
            this.Collection = in.readByte() != 0;
            this.Like = in.readByte() != 0;
            this.Subscribe = in.readByte() != 0;
            this.Hate = in.readByte() != 0;
        }

        public static final Creator<HandlesBean> CREATOR = new Creator<HandlesBean>() {
            @Override
            public HandlesBean createFromParcel(Parcel source) {
                return new HandlesBean(source);
            }

            @Override
            public HandlesBean[] newArray(int size) {
                return new HandlesBean[size];
            }
        };
    }
}
