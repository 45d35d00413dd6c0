/*
 * Downloads a high score table from the given URL and turns the plain-text response into
 * ScoreEntity records, keeping every field as the string read.
 */
package ru.elbevia.games.circlesera.bbb.service;

import android.net.http.AndroidHttpClient;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpUriRequest;

import ru.elbevia.games.circlesera.bbb.entity.ScoreEntity;

public class ScoreLoadingService {
    public List<ScoreEntity> loadFromServer(String url) {
        List<ScoreEntity> result = new ArrayList<ScoreEntity>();
        AndroidHttpClient httpClient = AndroidHttpClient.newInstance("aera");
        HttpUriRequest request = new HttpGet(url);
        try {
            HttpResponse response = httpClient.execute(request);
            BufferedReader in = new BufferedReader(new InputStreamReader(response.getEntity().getContent()));
            // Records are five lines each: rank, name, score, flag ISO code and country. A record
            // cut short gets null for its missing fields, e.g. 7 lines give two records, the
            // second with nulls from its third field on. On an IOException the records read so far
            // are returned, never null.
            String str = in.readLine();
            while (str != null) {
                ScoreEntity score = new ScoreEntity();
                score.setRank(str);
                score.setName(in.readLine());
                score.setScore(in.readLine());
                score.setFlagIso(in.readLine());
                score.setCountry(in.readLine());
                result.add(score);
                str = in.readLine();
            }
            in.close();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            httpClient.close();
        }
        return result;
    }

}
