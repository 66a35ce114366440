/*
 * Part of the backend stand-in (see Backend): PubNub's REST paths that the app's PubNub 3.7 client
 * calls, once the shapshap.pubnub.origin / .domain settings point it here. It checks the app's
 * keys and records publishes by channel, presence state by channel and uuid, and channel-group
 * members in State.pubnub, answering in PubNub's reply formats.
 */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.LinkedHashSet;

final class PubNubRoutes {
    private PubNubRoutes() {
    }

    static void register(Backend b) {
        // publish/{pub key}/{sub key}/{signature}/{channel}/{callback}/{message as JSON}
        b.route("publish/*", call -> {
            String[] p = call.path.split("/", 7);
            State.PubNub pn = b.state.pubnub;
            if (p.length < 7 || !p[1].equals(pn.publishKey) || !p[2].equals(pn.subscribeKey)) {
                throw new Backend.Reply(400, Json.list(0, "Invalid Key", now()));
            }
            JsonElement message = JsonParser.parseString(p[6]);
            pn.published.computeIfAbsent(p[4], k -> new ArrayList<>()).add(message);
            return Json.list(1, "Sent", now());
        });

        // v2/presence/sub-key/{sub key}/channel/{channel}/uuid/{uuid}/data?state={...}, and .../leave
        b.route("v2/*", call -> {
            String[] p = call.path.split("/");
            checkSubscribeKey(b, p, 3);
            if (p.length == 9 && p[1].equals("presence") && p[6].equals("uuid") && p[8].equals("data")) {
                JsonElement state = call.body.get("state");
                b.state.pubnub.states.put(p[5] + "/" + p[7], state);
                return Json.obj("status", 200, "message", "OK", "payload", state, "service", "Presence");
            }
            if (p.length == 7 && p[6].equals("leave")) {
                return Json.obj("status", 200, "message", "OK", "action", "leave", "service", "Presence");
            }
            throw new Backend.Reply(404, Json.obj("status", 404, "error", true, "message", "Not Found"));
        });

        // v1/channel-registration/sub-key/{sub key}/channel-group/{group}?add={channel,...}
        b.route("v1/*", call -> {
            String[] p = call.path.split("/");
            checkSubscribeKey(b, p, 3);
            if (p.length == 6 && p[1].equals("channel-registration") && p[4].equals("channel-group")) {
                LinkedHashSet<String> members = new LinkedHashSet<>();
                if (b.state.pubnub.groups.containsKey(p[5])) {
                    members.addAll(b.state.pubnub.groups.get(p[5]));
                }
                for (String channel : call.str("add").split(",")) {
                    if (!channel.isEmpty()) {
                        members.add(channel);
                    }
                }
                b.state.pubnub.groups.put(p[5], members);
                return Json.obj("status", 200, "message", "OK", "service", "channel-registry", "error", false);
            }
            throw new Backend.Reply(404, Json.obj("status", 404, "error", true, "message", "Not Found"));
        });
    }

    private static void checkSubscribeKey(Backend b, String[] p, int at) {
        if (p.length <= at || !p[at].equals(b.state.pubnub.subscribeKey)) {
            throw new Backend.Reply(400, Json.obj("status", 400, "error", true, "message", "Invalid Subscribe Key"));
        }
    }

    /** A PubNub timetoken: 100-ns units since the epoch, as text. */
    private static String now() {
        return String.valueOf(System.currentTimeMillis() * 10000);
    }
}
