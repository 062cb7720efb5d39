/*
 * Holds the fields of one push payload as a changeable bean and lets it cross process or component
 * boundaries as an Android Parcelable. Callers either fill it through the no-argument constructor
 * and setters, or rebuild it from a Parcel through CREATOR, which calls the protected constructor.
 * writeToParcel and that constructor must handle the fields in the same order and with the same
 * primitive types, because a Parcel carries no field names. That order differs from the order in
 * which the fields are declared. Getters and setters store and return list references as given,
 * without copying them.
 */
package com.brabelor.library.modules.emchat.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * Besides storing values and serializing them, the class does no work: no setter validates input
 * or checks one field against another, such as gid against gn.
 */
public class IMPushInfo implements Parcelable {

    /**
     * When no setter has run, primitive fields hold zero or false and reference fields hold null,
     * and writeToParcel sends exactly those defaults.
     */
    private long u;
    private long c;
    private long p;
    private long r;
    private List<String> t;
    private String s;
    private String ut;
    private long v;
    private long o;
    private long d;
    private long tu;
    private String g;
    private boolean ar;
    private String n;
    private boolean pa;
    /**
     * Written with writeList, so every element must be a value Parcel's generic writer accepts.
     */
    private List<OnLineUser> olus;
    private long sid;
    private String sd;
    private String st;
    private String dt;
    private String ty;
    private String msg;
    private double pr;
    private String action;
    private String ext;
    private String tm;
    private String dotp;
    private String imun;
    private List<String> rd;
    private String title;
    private String content;
    private String url;
    private String img;
    private long id;
    private String ot;
    private String pn;
    private String m;
    private String dn;
    private String rm;

    /**
     * Declared apart from the rest and handled last in both parcel methods, after rm, so every
     * Parcel from this class ends with gid, gn and gl.
     */
    private long gid;
    private String gn;
    private String gl;

    public long getGid() {
        return gid;
    }

    public void setGid(long gid) {
        this.gid = gid;
    }

    public String getGn() {
        return gn;
    }

    public void setGn(String gn) {
        this.gn = gn;
    }

    public String getGl() {
        return gl;
    }

    public void setGl(String gl) {
        this.gl = gl;
    }

    public String getM() {
        return m;
    }

    public void setM(String m) {
        this.m = m;
    }

    public String getDn() {
        return dn;
    }

    public void setDn(String dn) {
        this.dn = dn;
    }

    public String getRm() {
        return rm;
    }

    public void setRm(String rm) {
        this.rm = rm;
    }

    public String getPn() {
        return pn;
    }

    public void setPn(String pn) {
        this.pn = pn;
    }

    public String getOt() {
        return ot;
    }

    public void setOt(String ot) {
        this.ot = ot;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Returns the stored list itself, so a caller's changes show up in this object and in any
     * Parcel written from it afterwards.
     */
    public List<String> getRd() {
        return rd;
    }

    public void setRd(List<String> rd) {
        this.rd = rd;
    }

    public String getImun() {
        return imun;
    }

    public void setImun(String imun) {
        this.imun = imun;
    }

    public String getDotp() {
        return dotp;
    }

    public void setDotp(String dotp) {
        this.dotp = dotp;
    }

    public String getTm() {
        return tm;
    }

    public void setTm(String tm) {
        this.tm = tm;
    }

    public boolean isPa() {
        return pa;
    }

    public void setPa(boolean pa) {
        this.pa = pa;
    }

    public String getSt() {
        return st;
    }

    public void setSt(String st) {
        this.st = st;
    }

    public long getSid() {
        return sid;
    }

    public void setSid(long sid) {
        this.sid = sid;
    }

    public String getSd() {
        return sd;
    }

    public void setSd(String sd) {
        this.sd = sd;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public long getU() {
        return u;
    }

    public void setU(long u) {
        this.u = u;
    }

    public long getC() {
        return c;
    }

    public void setC(long c) {
        this.c = c;
    }

    public long getP() {
        return p;
    }

    public void setP(long p) {
        this.p = p;
    }

    public long getR() {
        return r;
    }

    public void setR(long r) {
        this.r = r;
    }

    public String getN() {
        return n;
    }

    public void setN(String n) {
        this.n = n;
    }

    public List<String> getT() {
        return t;
    }

    public void setT(List<String> t) {
        this.t = t;
    }

    public String getS() {
        return s;
    }

    public void setS(String s) {
        this.s = s;
    }

    public String getUt() {
        return ut;
    }

    public void setUt(String ut) {
        this.ut = ut;
    }

    public long getV() {
        return v;
    }

    public void setV(long v) {
        this.v = v;
    }

    public long getO() {
        return o;
    }

    public void setO(long o) {
        this.o = o;
    }

    public long getD() {
        return d;
    }

    public void setD(long d) {
        this.d = d;
    }

    public long getTu() {
        return tu;
    }

    public void setTu(long tu) {
        this.tu = tu;
    }

    public double getPr() {
        return pr;
    }

    public void setPr(double pr) {
        this.pr = pr;
    }

    public String getTy() {
        return ty;
    }

    public void setTy(String ty) {
        this.ty = ty;
    }

    public String getDt() {
        return dt;
    }

    public void setDt(String dt) {
        this.dt = dt;
    }

    public boolean isAr() {
        return ar;
    }

    public void setAr(boolean ar) {
        this.ar = ar;
    }

    public String getG() {
        return g;
    }

    public void setG(String g) {
        this.g = g;
    }

    public List<OnLineUser> getOlus() {
        return olus;
    }

    public void setOlus(List<OnLineUser> olus) {
        this.olus = olus;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getExt() {
        return ext;
    }

    public void setExt(String ext) {
        this.ext = ext;
    }

    /**
     * Leaves every field at its default value until setters fill it in.
     */
    public IMPushInfo() {
    }

    /**
     * Reads the values back in the same sequence writeToParcel wrote them. Adding, removing or
     * reordering a field in one method but not the other shifts every later read onto the wrong
     * bytes, which gives wrong values or a failed read.
     */
    protected IMPushInfo(Parcel in) {
        this.u = in.readLong();
        this.c = in.readLong();
        this.p = in.readLong();
        this.r = in.readLong();
        this.n = in.readString();
        // createStringArrayList returns null when a null list was written, so t and rd can come
        // back null.
        this.t = in.createStringArrayList();
        this.s = in.readString();
        this.ut = in.readString();
        this.v = in.readLong();
        this.o = in.readLong();
        this.d = in.readLong();
        this.tu = in.readLong();
        // Each boolean travels as one byte, 1 for true and 0 for false, and any nonzero byte reads
        // back as true.
        this.pa = in.readByte() != 0;
        this.pr = in.readDouble();
        this.ty = in.readString();
        this.dt = in.readString();
        this.ar = in.readByte() != 0;
        this.g = in.readString();
        this.st = in.readString();
        this.sid = in.readLong();
        this.sd = in.readString();
        // The list is created before readList is called, because readList only appends into a list
        // it is given. As a result, olus is never null after unparceling, even when it was null at
        // write time.
        this.olus = new ArrayList<OnLineUser>();
        // Passing the OnLineUser class loader lets Parcel resolve the element classes it finds in
        // the stream.
        in.readList(this.olus, OnLineUser.class.getClassLoader());
        this.action = in.readString();
        this.ext = in.readString();
        this.msg = in.readString();
        this.tm = in.readString();
        this.dotp = in.readString();
        this.imun = in.readString();
        this.rd = in.createStringArrayList();
        this.title = in.readString();
        this.content = in.readString();
        this.url = in.readString();
        this.img = in.readString();
        this.id = in.readLong();
        this.ot = in.readString();
        this.pn = in.readString();
        this.m = in.readString();
        this.dn = in.readString();
        this.rm = in.readString();
        this.gid = in.readLong();
        this.gn = in.readString();
        this.gl = in.readString();
    }

    @Override
    public int describeContents() {
        // Zero declares that the written contents include no file descriptors that need special
        // handling.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes longs, doubles, strings, lists and byte-encoded booleans in a fixed sequence that
        // the Parcel constructor mirrors. The flags argument is ignored, so the output is the same
        // whether this is written as a return value or as an argument.
        dest.writeLong(this.u);
        dest.writeLong(this.c);
        dest.writeLong(this.p);
        dest.writeLong(this.r);
        dest.writeString(this.n);
        // writeStringList records a null list as null, so the reader can reproduce it.
        dest.writeStringList(this.t);
        dest.writeString(this.s);
        dest.writeString(this.ut);
        dest.writeLong(this.v);
        dest.writeLong(this.o);
        dest.writeLong(this.d);
        dest.writeLong(this.tu);
        dest.writeByte(this.pa ? (byte) 1 : (byte) 0);
        dest.writeDouble(this.pr);
        dest.writeString(this.ty);
        dest.writeString(this.dt);
        dest.writeByte(this.ar ? (byte) 1 : (byte) 0);
        dest.writeString(this.g);
        dest.writeString(this.st);
        dest.writeLong(this.sid);
        dest.writeString(this.sd);
        // writeList tags each element with its type before writing it, so the reader can rebuild
        // elements of mixed classes.
        dest.writeList(this.olus);
        dest.writeString(this.action);
        dest.writeString(this.ext);
        dest.writeString(this.msg);
        dest.writeString(this.tm);
        dest.writeString(this.dotp);
        dest.writeString(this.imun);
        dest.writeStringList(this.rd);
        dest.writeString(this.title);
        dest.writeString(this.content);
        dest.writeString(this.url);
        dest.writeString(this.img);
        dest.writeLong(this.id);
        dest.writeString(this.ot);
        dest.writeString(this.pn);
        dest.writeString(this.m);
        dest.writeString(this.dn);
        dest.writeString(this.rm);
        dest.writeLong(this.gid);
        dest.writeString(this.gn);
        dest.writeString(this.gl);
    }

    /**
     * Android finds this public static field by its name when unparceling, so it must keep the
     * name CREATOR.
     */
    public static final Parcelable.Creator<IMPushInfo> CREATOR = new Parcelable.Creator<IMPushInfo>() {
        @Override
        public IMPushInfo createFromParcel(Parcel source) {
            return new IMPushInfo(source);
        }

        @Override
        public IMPushInfo[] newArray(int size) {
            // Returns an array of nulls of the requested size, which Parcel uses when it reads a
            // typed array of this class.
            return new IMPushInfo[size];
        }
    };
}
