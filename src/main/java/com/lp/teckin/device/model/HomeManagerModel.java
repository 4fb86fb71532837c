/*
 * Empty home-manager model; it adds nothing to IHomeManagerModel.
 */
package com.lp.teckin.device.model;

public class HomeManagerModel implements IHomeManagerModel {
}
