// Paper stand-in.
package org.bukkit.craftbukkit;

import ca.spottedleaf.moonrise.patches.chunk_system.level.entity.server.ServerEntityLookup;

import com.destroystokyo.paper.event.server.ServerTickEndEvent;

import io.papermc.paper.event.entity.EntityKnockbackEvent;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

import net.kyori.adventure.text.TextComponent;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ChunkMap;
import net.minecraft.server.level.FullChunkStatus;
import net.minecraft.world.entity.Entity;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.craftbukkit.entity.CraftEntity;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public record CraftServer(MinecraftServer getServer, PluginManager getPluginManager) implements Server {

    // The start: an entity near a player per update interval given, a tick a line of input
    public static void main(String[] args) throws Exception {
        Entity[] entities = new Entity[args.length];
        for (int id = 0; id < args.length; ++id) {
            entities[id] = new Entity(id, Integer.parseInt(args[id]), 1, FullChunkStatus.ENTITY_TICKING);
        }
        run(new Scanner(System.in), entities);
    }

    public static void run(Scanner input, Entity... entities) throws Exception {
        ServerEntityLookup lookup = new ServerEntityLookup();
        for (Entity entity : entities) lookup.trackerEntities.add(entity);
        CraftServer server = new CraftServer(new MinecraftServer(List.of(() -> lookup)), new PluginManager());
        Bukkit.setServer(server);
        Map<String, String> description = new Yaml().load(CraftServer.class.getResourceAsStream("/plugin.yml"));
        JavaPlugin plugin = (JavaPlugin) Class.forName(description.get("main")).getConstructor().newInstance();
        plugin.onEnable();
        // Each input line is one tick here, where a real server ticks by itself about every 50 ms.
        for (int tick = 1; input.hasNextLine(); ++tick) {
            System.out.println("tick " + tick);
            String[] words = input.nextLine().split(" ");
            PluginCommand command = plugin.getCommand(words[0]);
            if (words[0].equals("hit")) {
                // A hit only fires the knockback event, with no damage or velocity change as a
                // real attack would cause.
                server.getPluginManager().callEvent(new EntityKnockbackEvent(new CraftEntity(entities[Integer.parseInt(words[1])])));
            } else if (command != null) {
                command.execute(message -> System.out.println(((TextComponent) message).content()), words[0], Arrays.copyOfRange(words, 1, words.length));
            }
            for (Entity entity : entities) {
                ChunkMap.TrackedEntity tracker = entity.moonrise$getTrackedEntity();
                tracker.moonrise$tick(entity.moonrise$getChunkData().nearbyPlayers);
                if (tracker.moonrise$hasPlayers() || entity.moonrise$getChunkStatus().isOrAfter(FullChunkStatus.ENTITY_TICKING)) {
                    tracker.serverEntity.sendChanges();
                }
            }
            server.getPluginManager().callEvent(new ServerTickEndEvent());
        }
        plugin.onDisable();
    }
}
