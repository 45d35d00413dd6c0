/*
 * Plain holder for a player's device id, nickname and saved flag, filled in only through setters.
 * A new instance has both strings null and saved false.
 */
package ru.elbevia.games.circlesera.bbb.entity;

/**
 * Игрок: идентификатор устройства и ник
 *
 */

public class PlayerEntity {

    private String deviceId;
    private String name;

    // true once the server has accepted the player
    private boolean saved;

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isSaved() {
        return saved;
    }

    public void setSaved(boolean saved) {
        this.saved = saved;
    }
}
