package com.garnorel;

import java.io.IOException;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.time.Duration;

import net.md_5.bungee.api.ChatColor;
import net.md_5.bungee.api.chat.TextComponent;

import org.bukkit.entity.Player;

public class Send {
    /**
     * Sends the message, '&' colour codes translated, to each place whose flag is true: Discord
     * (the webhook of config.yml Discord.Webhook, when set), the logger, a broadcast and the player.
     */
    public void sendMessage(Player player, String message, boolean discord, boolean logger, boolean broadcast, boolean toPlayer) {
        String text = RaindropQuests.getInstance().misc.translateText(message);
        if (discord) sendDiscord(ChatColor.stripColor(text));
        if (logger) RaindropQuests.getInstance().sendLoggerInfo(player.getName() + ": " + ChatColor.stripColor(text));
        if (broadcast) RaindropQuests.getInstance().getServer().spigot().broadcast(TextComponent.fromLegacyText(text));
        if (toPlayer) player.spigot().sendMessage(TextComponent.fromLegacyText(text));
    }

    private void sendDiscord(String text) {
        String webhook = RaindropQuests.getInstance().getConfig().getString("Discord.Webhook");
        if (webhook == null || webhook.isEmpty()) return;
        String json = "{\"content\": \"" + text.replace("\\", "\\\\").replace("\"", "\\\"").replace("\n", "\\n").replace("\r", "\\r").replace("\t", "\\t") + "\"}";
        try {
            HttpRequest request = HttpRequest.newBuilder(URI.create(webhook)).timeout(Duration.ofSeconds(5))
                    .header("Content-Type", "application/json").POST(HttpRequest.BodyPublishers.ofString(json)).build();
            HttpResponse<Void> response = HttpClient.newHttpClient().send(request, HttpResponse.BodyHandlers.discarding());
            if (response.statusCode() >= 300) RaindropQuests.getInstance().sendLoggerWarning("Discord webhook answered " + response.statusCode());
        } catch (IOException | IllegalArgumentException e) {
            RaindropQuests.getInstance().sendLoggerWarning("Could not send to Discord: " + e.getMessage());
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
