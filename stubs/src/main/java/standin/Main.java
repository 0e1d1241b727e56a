// Stand-in host's console (not a real server): starts the plug-in jar, then reads one player
// action a line from standard input.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Arrays;
import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

public class Main {
    public static void main(String[] args) throws Exception {
        if (args.length != 1) {
            System.out.println("usage: standin.Main <plugin jar>");
            return;
        }
        StandinServer server = new StandinServer(new File("plugins"));
        server.loadPlugin(new URLClassLoader(new URL[]{new File(args[0]).toURI().toURL()}, Main.class.getClassLoader()));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) continue;
            System.out.println("> " + line);
            try {
                run(server, line.split("\\s+"));
            } catch (Exception e) {
                e.printStackTrace(System.out);
            }
        }
    }

    static void run(StandinServer server, String[] w) throws InterruptedException {
        boolean shift = w.length > 3 && w[3].equals("shift");
        switch (w[0]) {
            case "join" -> server.join(w[1]);
            case "op" -> server.player(w[1]).op = true;
            case "perm" -> server.player(w[1]).addPermission(w[2]);
            case "money" -> server.economy.setBalance(server.player(w[1]), Double.parseDouble(w[2]));
            case "give" -> server.player(w[1]).getInventory().addItem(new ItemStack(Material.valueOf(w[2]), Integer.parseInt(w[3])));
            case "cmd" -> server.command(server.player(w[1]), w[2], Arrays.copyOfRange(w, 3, w.length));
            case "click" -> server.click(server.player(w[1]), Integer.parseInt(w[2]), shift);
            case "craft" -> server.craft(server.player(w[1]), w[2], shift);
            case "inv" -> System.out.println("[" + w[1] + "] inventory " + Arrays.toString(server.player(w[1]).getInventory().getContents()));
            case "tick" -> server.tick(Long.parseLong(w[1]));
            case "wait" -> Thread.sleep((long) (Double.parseDouble(w[1]) * 1000));
            default -> System.out.println("unknown action: " + w[0]);
        }
    }
}
