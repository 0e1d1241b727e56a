/*
 * Boots the plug-in for the tests. start optionally drops the plug-in's three tables, copies the
 * four shipped YAML files into a RaindropQuests data folder with the edits applied, then creates a
 * StandinServer on that folder and loads the plug-in. The other helpers go through the loaded
 * plug-in's database interface, so they need a start call first.
 */
package com.garnorel;

import com.garnorel.Interfaces.DBInterface2;

import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

import standin.StandinPlayer;
import standin.StandinServer;

/**
 * Starts the plug-in in the stand-in server, as a server does, from the shipped data files with
 * the given edits (file, text, replacement), on the MariaDB database of config.yml.
 */
final class Harness {
    private Harness() {
    }

    static StandinServer start(Path plugins, boolean freshTables, String... edits) throws Exception {
        if (freshTables) {
            // Dropping lets the load create the tables anew; passing false keeps the rows of an
            // earlier server for a second one to read.
            query("DROP TABLE IF EXISTS rdq_players, rdq_passives, rdq_random");
        }
        Path folder = Files.createDirectories(plugins.resolve("RaindropQuests"));
        for (String file : List.of("config.yml", "passives.yml", "quests.yml", "recipes.yml")) {
            String text;
            try (InputStream in = Harness.class.getClassLoader().getResourceAsStream(file)) {
                text = new String(in.readAllBytes());
            }
            // Edits are read three at a time as file, text and replacement, and every occurrence
            // is replaced; text that is not found leaves the file unchanged without error.
            for (int i = 0; i < edits.length; i += 3) {
                if (edits[i].equals(file)) text = text.replace(edits[i + 1], edits[i + 2]);
            }
            Files.writeString(folder.resolve(file), text);
        }
        StandinServer server = new StandinServer(plugins.toFile());
        server.loadPlugin(Harness.class.getClassLoader());
        return server;
    }

    static DBInterface2 db() {
        return RaindropQuests.getInstance().dbInterface2;
    }

    static int main(StandinPlayer player, String column) {
        return db().getIntColumn(db().getMain(), column, "uuid", player.getUniqueId().toString());
    }

    static void setMain(StandinPlayer player, String column, int value) {
        db().setIntValue(db().getMain(), column, "uuid", player.getUniqueId().toString(), value);
    }

    static int count(StandinPlayer player, String message) {
        return (int) player.messages.stream().filter(message::equals).count();
    }

    /** The first column of each row, or nothing for a statement that returns no rows. */
    static List<String> query(String sql) throws SQLException {
        List<String> rows = new ArrayList<>();
        // Opens a new connection with fixed credentials on each call.
        try (Connection connection = DriverManager.getConnection("jdbc:mysql://localhost:3306/raindropquests", "raindropquests", "raindropquests");
             Statement statement = connection.createStatement()) {
            // execute gives true only when a result set follows, so drops and updates return an
            // empty list.
            if (statement.execute(sql)) {
                try (ResultSet resultSet = statement.getResultSet()) {
                    while (resultSet.next()) rows.add(resultSet.getString(1));
                }
            }
        }
        return rows;
    }
}
