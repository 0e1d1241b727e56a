// Stand-in for the Bukkit API (not the real library): a command from plugin.yml.
package org.bukkit.command;

public final class PluginCommand extends Command {
    private CommandExecutor executor;

    public PluginCommand(String name) {
        super(name);
    }

    public void setExecutor(CommandExecutor executor) {
        this.executor = executor;
    }

    @Override
    public boolean execute(CommandSender sender, String commandLabel, String[] args) {
        // Without an executor this returns false, where Bukkit falls back to the plug-in.
        return executor != null && executor.onCommand(sender, this, commandLabel, args);
    }
}
