// Stand-in for Minecraft's MinecraftServer (net.minecraft.server.MinecraftServer): tick counter, world ticking, END_SERVER_TICK and a task queue.
package net.minecraft.server;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executor;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_3218;

public class MinecraftServer implements Executor {
    private final Queue<Runnable> tasks = new ConcurrentLinkedQueue<>();
    private volatile int ticks;
    private class_3218 overworld;

    public MinecraftServer() {}

    // The overworld; made (flat) on first use unless a class_3218 was already built for this server.
    public synchronized class_3218 getOverworld() {
        if (overworld == null) overworld = new class_3218(this);
        return overworld;
    }

    // Host: called by class_3218's constructor; the first world becomes the overworld.
    public synchronized void addWorld(class_3218 world) {
        if (overworld == null) overworld = world;
    }

    public int method_3780() { return ticks; }

    // Queues the task for the end of the next tick (or the running task drain). Any thread.
    @Override
    public void execute(Runnable task) { tasks.add(task); }

    // Host: ticks++, world tick, END_SERVER_TICK, then the task queue (tasks queued meanwhile run too).
    public void tick() {
        ticks++;
        class_3218 world = overworld;
        if (world != null) world.tick();
        ServerTickEvents.END_SERVER_TICK.invoker().onEndTick(this);
        runTasks();
    }

    public void runTasks() {
        Runnable task;
        while ((task = tasks.poll()) != null) {
            try {
                task.run();
            } catch (RuntimeException e) {
                System.err.println("Error executing server task: " + e);
                e.printStackTrace();
            }
        }
    }
}
