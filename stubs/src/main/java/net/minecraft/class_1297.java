// Stand-in for Minecraft 1.20.1's Entity: position, velocity, yaw, name, and riding a vehicle.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_1297 {
    private final String name;
    private class_243 pos = new class_243(0, 0, 0);
    private class_243 velocity = new class_243(0, 0, 0);
    private float yaw;
    private class_1297 vehicle;
    private final List<class_1297> passengers = new ArrayList<>();

    public class_1297(String name) {
        this.name = name;
    }

    public double method_23317() {
        return pos.field_1352;
    }

    public double method_23321() {
        return pos.field_1350;
    }

    public class_2338 method_24515() {
        return new class_2338((int) Math.floor(pos.field_1352), (int) Math.floor(pos.field_1351), (int) Math.floor(pos.field_1350));
    }

    public class_1923 method_31476() {
        class_2338 block = method_24515();
        return new class_1923(block.method_10263() >> 4, block.method_10260() >> 4);
    }

    public class_243 method_18798() {
        return velocity;
    }

    public float method_36454() {
        return yaw;
    }

    /** The direction the entity faces; yaw 0 faces +Z (south), pitch is level. */
    public class_243 method_5720() {
        double radians = Math.toRadians(yaw);
        return new class_243(-Math.sin(radians), 0, Math.cos(radians));
    }

    public class_1297 method_5854() {
        return vehicle;
    }

    public class_1297 method_31483() {
        return passengers.isEmpty() ? null : passengers.get(0);
    }

    public class_2561 method_5477() {
        return class_2561.method_43470(name);
    }

    public void setPosition(double x, double y, double z) {
        pos = new class_243(x, y, z);
    }

    public void setVelocity(class_243 velocity) {
        this.velocity = velocity;
    }

    public void setYaw(float yaw) {
        this.yaw = yaw;
    }

    /** Boards the vehicle; the first passenger steers it. */
    public void startRiding(class_1297 vehicle) {
        stopRiding();
        this.vehicle = vehicle;
        vehicle.passengers.add(this);
        followVehicle();
    }

    public void stopRiding() {
        if (vehicle != null) {
            vehicle.passengers.remove(this);
            vehicle = null;
        }
    }

    /**
     * Unlike Minecraft, moving adds the velocity with no collision, gravity or drag.
     */
    void move() {
        pos = pos.add(velocity);
    }

    /**
     * Riders take the vehicle's exact position here, while Minecraft places them at the vehicle's
     * passenger offset.
     */
    void followVehicle() {
        pos = vehicle.pos;
        yaw = vehicle.yaw;
    }
}
