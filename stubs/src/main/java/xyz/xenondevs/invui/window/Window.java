// Stand-in for InvUI (not the real library): a window shows a gui to its one viewer.
package xyz.xenondevs.invui.window;

import org.bukkit.entity.Player;
import standin.StandinPlayer;
import xyz.xenondevs.invui.gui.Gui;

public class Window {
    private final Player viewer;
    private final String title;
    private final Gui gui;

    private Window(Player viewer, String title, Gui gui) {
        this.viewer = viewer;
        this.title = title;
        this.gui = gui;
    }

    public static Builder single() {
        return new Builder();
    }

    /**
     * Prints the gui through the StandinPlayer instead of opening an inventory, so a viewer of any
     * other Player type fails the cast.
     */
    public void open() {
        ((StandinPlayer) viewer).openWindow(title, gui);
    }

    public static class Builder {
        private Player viewer;
        private String title = "";
        private Gui gui;

        public Builder setViewer(Player viewer) {
            this.viewer = viewer;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setGui(Gui gui) {
            this.gui = gui;
            return this;
        }

        public Window build() {
            return new Window(viewer, title, gui);
        }
    }
}
