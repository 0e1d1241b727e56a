package com.garnorel.Passives;

import java.util.Map;

/**
 * A passive's messages by name, such as "Used", and where they go.
 */
public class PassiveMessages {
    private final Map<String, String> messages;
    private final boolean discord;
    private final boolean logger;
    private final boolean broadcast;
    private final boolean player;

    public PassiveMessages(Map<String, String> messages, boolean discord, boolean logger, boolean broadcast, boolean player) {
        this.messages = messages;
        this.discord = discord;
        this.logger = logger;
        this.broadcast = broadcast;
        this.player = player;
    }

    public Map<String, String> getMessages() { return messages; }
    public boolean getDiscord() { return discord; }
    public boolean getLogger() { return logger; }
    public boolean getBroadcast() { return broadcast; }
    public boolean getPlayer() { return player; }
}
