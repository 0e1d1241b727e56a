package com.garnorel.Interfaces;

import com.garnorel.RaindropQuests;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import org.bukkit.configuration.file.FileConfiguration;

/**
 * The MariaDB tables: the player table (uuid, currency and whether each passive is owned), the
 * passive table (uuid and the last use of each passive in ms) and the random quest table (the
 * enabled = 1 row, last_run and a flag per quest). Table and column names come from the data
 * files and are back-quoted; values are always parameters.
 */
public class DBInterface2 {
    private final String url;
    private final String user;
    private final String password;
    private final String main;
    private final String passiveTable;
    private final String randomTable;

    public DBInterface2() {
        FileConfiguration config = RaindropQuests.getInstance().getConfig();
        url = "jdbc:mysql://" + config.getString("Database.Host") + ":" + config.getInt("Database.Port") + "/" + config.getString("Database.Database");
        user = config.getString("Database.User");
        password = config.getString("Database.Password");
        main = config.getString("Database.Tables.Players");
        passiveTable = config.getString("Database.Tables.Passives");
        randomTable = config.getString("Database.Tables.Random");
    }

    public String getMain() {
        return main;
    }

    public String getPassiveTable() {
        return passiveTable;
    }

    public String getRandomTable() {
        return randomTable;
    }

    /**
     * Creates the tables when absent and adds a column for each passive and quest that has none.
     */
    public void createTables() {
        update("CREATE TABLE IF NOT EXISTS `" + main + "` (`uuid` VARCHAR(36) NOT NULL PRIMARY KEY, `currency` INT NOT NULL DEFAULT 0)");
        update("CREATE TABLE IF NOT EXISTS `" + passiveTable + "` (`uuid` VARCHAR(36) NOT NULL PRIMARY KEY)");
        update("CREATE TABLE IF NOT EXISTS `" + randomTable + "` (`enabled` INT NOT NULL PRIMARY KEY, `last_run` VARCHAR(20))");
        for (String passive : RaindropQuests.getInstance().settings.passives.keySet()) {
            update("ALTER TABLE `" + main + "` ADD COLUMN IF NOT EXISTS `" + passive.toLowerCase() + "` INT NOT NULL DEFAULT 0");
            update("ALTER TABLE `" + passiveTable + "` ADD COLUMN IF NOT EXISTS `" + passive.toLowerCase() + "` VARCHAR(20) NOT NULL DEFAULT '0'");
        }
        for (String quest : RaindropQuests.getInstance().settings.questNames) {
            update("ALTER TABLE `" + randomTable + "` ADD COLUMN IF NOT EXISTS `" + quest + "` INT NOT NULL DEFAULT 0");
        }
    }

    /**
     * True when a row's key column holds the value.
     */
    public boolean checkForPrimary(String table, String column, String key, Object value) {
        return select(table, column, key, value) != null;
    }

    public void addRow(String table, String column, Object value) {
        update("INSERT IGNORE INTO `" + table + "` (`" + column + "`) VALUES (?)", value);
    }

    /**
     * The column's value in the row whose key column holds the key value; 0 when there is none.
     */
    public int getIntColumn(String table, String column, String key, String keyValue) {
        Object value = value(select(table, column, key, keyValue));
        return value instanceof Number number ? number.intValue() : value == null ? 0 : Integer.parseInt(value.toString());
    }

    /**
     * The column's value in the row whose key column holds the key value; null when there is none.
     */
    public String getStringColumn(String table, String column, String key, String keyValue) {
        Object value = value(select(table, column, key, keyValue));
        return value == null ? null : value.toString();
    }

    public void setIntValue(String table, String column, String key, String keyValue, int value) {
        update("UPDATE `" + table + "` SET `" + column + "` = ? WHERE `" + key + "` = ?", value, keyValue);
    }

    public void setStringValue(String table, String column, String key, String keyValue, String value) {
        update("UPDATE `" + table + "` SET `" + column + "` = ? WHERE `" + key + "` = ?", value, keyValue);
    }

    private Connection connect() throws SQLException {
        return DriverManager.getConnection(url, user, password);
    }

    private static Object value(Object[] row) {
        return row == null ? null : row[0];
    }

    /**
     * The column's value of the first row whose key column holds the key value, in a one-element
     * array; null when there is no such row.
     */
    private Object[] select(String table, String column, String key, Object keyValue) {
        try (Connection connection = connect();
             PreparedStatement statement = connection.prepareStatement("SELECT `" + column + "` FROM `" + table + "` WHERE `" + key + "` = ?")) {
            statement.setObject(1, keyValue);
            try (ResultSet resultSet = statement.executeQuery()) {
                return resultSet.next() ? new Object[]{resultSet.getObject(1)} : null;
            }
        } catch (SQLException e) {
            RaindropQuests.getInstance().sendLoggerWarning("Database error: " + e.getMessage());
            return null;
        }
    }

    private void update(String sql, Object... values) {
        try (Connection connection = connect(); PreparedStatement statement = connection.prepareStatement(sql)) {
            for (int i = 0; i < values.length; i++) statement.setObject(i + 1, values[i]);
            statement.executeUpdate();
        } catch (SQLException e) {
            RaindropQuests.getInstance().sendLoggerWarning("Database error: " + e.getMessage());
        }
    }
}
