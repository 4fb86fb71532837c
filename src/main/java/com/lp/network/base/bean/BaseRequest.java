/*
 * Empty request base type that declares no fields or methods.
 */
package com.lp.network.base.bean;

public class BaseRequest {

}
