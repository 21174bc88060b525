// Stand-in for the server's start (CraftBukkit's Main): loads the plug-in jar, then takes console lines.
package org.bukkit.craftbukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import org.bukkit.craftbukkit.v1_10_R1.CraftServer;

public class Main {
    public static void main(String[] args) throws Exception {
        CraftServer server = new CraftServer(new File("plugins"));
        server.load(new File(args[0]).toURI().toURL());
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null && !line.trim().equals("stop"); ) {
            if (!line.trim().isEmpty()) server.run(line);
        }
        server.disable();
    }
}
