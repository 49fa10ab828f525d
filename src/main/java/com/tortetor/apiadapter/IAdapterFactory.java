/*
 * Gives the channel's four adapters. Payment, User, Platform and Sdk each call the channel through
 * one of them.
 */
package com.tortetor.apiadapter;

/**
 * The channel's adapters. com.tortetor.utility.AdapterManager holds the one instance of the app.
 */
public interface IAdapterFactory {
	public IActivityAdapter adtActivity();

	public IUserAdapter adtUser();

	public IPayAdapter adtPay();

	public IExtendAdapter adtExtend();
}
