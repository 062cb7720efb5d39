// Stand-in for the Baidu location SDK's Address: the administrative parts of a located address.
package com.baidu.location;

public class Address {
    public final String country;
    public final String province;
    public final String city;
    public final String district;
    public final String street;
    public final String address;

    public Address(String country, String province, String city, String district, String street) {
        this.country = country;
        this.province = province;
        this.city = city;
        this.district = district;
        this.street = street;
        this.address = province + (city.equals(province) ? "" : city) + district + street;
    }
}
