// Stand-in for the Unity engine's player: a message to a game object is printed and kept, not delivered.
package com.unity3d.player;

import java.util.ArrayList;
import java.util.List;

public class UnityPlayer {
	/** Each message sent, as "gameObject.method(param)", in order. */
	public static final List<String> messages = new ArrayList<String>();

	public static void UnitySendMessage(String gameObject, String method, String param) {
		String line = gameObject + "." + method + "(" + param + ")";
		System.out.println(line);
		messages.add(line);
	}
}
