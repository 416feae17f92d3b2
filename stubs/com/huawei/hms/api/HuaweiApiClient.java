// Stand-in for Huawei HMS's HuaweiApiClient: an empty type, as nothing here calls a member of it.
package com.huawei.hms.api;

public class HuaweiApiClient {
}
