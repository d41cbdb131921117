/*
 * Single-method callback that hands back one untyped result object.
 */
package com.zaltatia.interf;

public interface ICallbackResult
{
	void OnBackResult(Object s);
}
