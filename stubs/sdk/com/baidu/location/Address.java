// 代替百度定位 SDK 的 com.baidu.location.Address：定位结果的地址，address 为完整地址（没有时为 null）。
package com.baidu.location;

public class Address {
    public final String address;

    Address(String address) {
        this.address = address;
    }
}
