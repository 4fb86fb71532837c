/* Stand-in for the Tuya home SDK (not the real library): written from the app's callers. */
package com.tuya.smart.api.service;

/** Base type of the services that MicroServiceManager hands out. */
public abstract class MicroService {
}
