// Stand-in for the TalkingData analytics SDK: keeps the ids and the events it is given.
package com.tendcloud.tenddata;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class TCAgent {
    private static String appId;
    private static String channel;
    private static final List<String> events = new ArrayList<>();

    public static void init(Context context, String id, String channelId) {
        appId = id;
        channel = channelId;
    }

    public static void onEvent(Context context, String event) {
        events.add(event);
    }

    public static String getAppId() {
        return appId;
    }

    public static String getChannel() {
        return channel;
    }

    /** The live list, in the order the events came. */
    public static List<String> getEvents() {
        return events;
    }
}
