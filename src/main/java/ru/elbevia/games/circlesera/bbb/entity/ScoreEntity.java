/*
 * One row of a score table, with all five values kept as strings: rank, name, score, flag code and
 * country name. Nothing here parses or checks them, so each value is whatever text its setter was
 * given, or null if that setter never ran.
 */
package ru.elbevia.games.circlesera.bbb.entity;

/**
 * Строка таблицы рекордов, как её прислал сервер
 *
 */

public class ScoreEntity {

    private String rank;
    private String name;
    private String score;
    private String flagIso;
    private String country;

    public String getRank() {
        return rank;
    }

    public void setRank(String rank) {
        this.rank = rank;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getFlagIso() {
        return flagIso;
    }

    public void setFlagIso(String flagIso) {
        this.flagIso = flagIso;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }
}
