// Stands in for the wealth alert SDK's (com.alipay.mobile.fortunealertsdk) card data model.
package com.alipay.mobile.fortunealertsdk.dmanager.bean;

public class AlertCardModel {
}
