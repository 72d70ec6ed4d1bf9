// Stands in for the IM SDK's wire model of a join-group validation.
package com.alibaba.wukong.idl.im.models;

public class FetchJoinGroupValidationModel {
}
