// Stand-in for the Downjoy SDK's dialog callback.
package com.downjoy;

public interface CallbackListener<T> {
	void callback(int status, T data);
}
