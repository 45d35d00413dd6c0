/*
 * Keeps the player's device id and name in a private local file and registers or updates that
 * player on the server in background threads. The file holds the device id, the name and, once the
 * server has answered with status 200, a third line appended by a worker. loadName caches the
 * loaded PlayerEntity in SystemVariables, so the object a worker marks as saved is the same one
 * the rest of the app reads.
 */
package ru.elbevia.games.circlesera.bbb.service;

import android.content.Context;
import android.net.http.AndroidHttpClient;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpUriRequest;

import ru.elbevia.games.circlesera.bbb.entity.PlayerEntity;
import ru.elbevia.games.circlesera.bbb.utils.SystemVariables;

public class PlayerService {
    /**
     * Returns null when the file cannot be opened; if a read fails after that, the partly filled
     * entity is still returned. A file with fewer lines leaves the missing fields null, since
     * readLine returns null at end of stream.
     */
    public PlayerEntity loadPlayerInfo(Context context) {
        BufferedReader in = null;
        PlayerEntity result = null;
        try {
            in = new BufferedReader(new InputStreamReader(context.openFileInput(SystemVariables.nameFile)));
            result = new PlayerEntity();
            result.setDeviceId(in.readLine());
            result.setName(in.readLine());
            // a third line is only present once the server has accepted the player
            result.setSaved(in.readLine() != null);
        } catch (FileNotFoundException e) {

        } catch (IOException e) {

        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    //Nothing to do
                }
            }
        }
        return result;
    }

    /**
     * MODE_PRIVATE replaces the file and only two lines are written, so any saved marker is
     * dropped and the next load sees the player as unsaved until a worker appends the marker
     * again.
     */
    public void savePlayerInfo(Context context, PlayerEntity info) {
        if (context == null || info == null) {
            return;
        }
        PrintWriter out = null;
        try {
            out = new PrintWriter(context.openFileOutput(SystemVariables.nameFile, Context.MODE_PRIVATE));
            out.println(info.getDeviceId());
            out.println(info.getName());
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (out != null) {
                out.close();
            }
        }
    }

    public void addPlayerInfoOnServer(Context context, PlayerEntity player) {
        if (player == null) {
            return;
        }
        // Returns at once; the request and the saved flag update happen later on the new thread.
        Thread addPlayerThread = new Thread(new AddPlayerInfo(context, player));
        addPlayerThread.start();
    }

    public void changePlayerInfoOnServer(Context context, PlayerEntity player) {
        if (player == null) {
            return;
        }
        Thread changePlayerThread = new Thread(new ChangePlayerInfo(context, player));
        changePlayerThread.start();
    }

    /**
     * Reads the file only when no player is cached yet. Returns false only when no player could be
     * read; an unsaved player is sent to the server in the background and is cached either way.
     */
    public boolean loadName(Context context) {
        if (SystemVariables.getPlayerInfo() == null) {
            PlayerEntity player = loadPlayerInfo(context);
            if (player == null) {
                return false;
            }
            if (!player.isSaved()) {
                addPlayerInfoOnServer(context, player);
            }
            SystemVariables.setPlayerInfo(player);
        }
        return true;
    }

    public class AddPlayerInfo implements Runnable {
        /**
         * The context is kept so the player file can be appended to after a successful answer.
         */
        private Context context;
        private PlayerEntity playerInfo;
        public AddPlayerInfo(Context context, PlayerEntity info) {
            this.context = context;
            this.playerInfo = info;
        }

        @Override
        public void run() {
            // The argument is the user agent string sent with requests.
            AndroidHttpClient httpClient = AndroidHttpClient.newInstance("bbb");
            HttpUriRequest request = new HttpGet(SystemVariables.getNewPlayerUrl(playerInfo));
            try {
                HttpResponse response = httpClient.execute(request);
                // An answer with an error status is a failure too: the player stays unsaved.
                if (response.getStatusLine().getStatusCode() != HttpStatus.SC_OK) {
                    throw new IOException(response.getStatusLine().toString());
                }
                // MODE_APPEND adds the marker after the existing lines; after savePlayerInfo has
                // written two lines it becomes the third line that loadPlayerInfo checks.
                PrintWriter out = new PrintWriter(context.openFileOutput(SystemVariables.nameFile, Context.MODE_APPEND));
                out.println("saved");
                out.close();
                playerInfo.setSaved(true);
            } catch (IOException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
            httpClient.close();
        }
    }

    public class ChangePlayerInfo implements Runnable {
        private Context context;
        private PlayerEntity playerInfo;
        public ChangePlayerInfo(Context context, PlayerEntity info) {
            this.context = context;
            this.playerInfo = info;
        }

        @Override
        public void run() {
            AndroidHttpClient httpClient = AndroidHttpClient.newInstance("bbb");
            // Same flow as AddPlayerInfo but with the change-player URL. It also appends the
            // saved marker.
            HttpUriRequest request = new HttpGet(SystemVariables.getChangePlayerUrl(playerInfo));
            try {
                HttpResponse response = httpClient.execute(request);
                if (response.getStatusLine().getStatusCode() != HttpStatus.SC_OK) {
                    throw new IOException(response.getStatusLine().toString());
                }
                // As in AddPlayerInfo, the marker is only recognised when it lands as the third
                // line of the file.
                PrintWriter out = new PrintWriter(context.openFileOutput(SystemVariables.nameFile, Context.MODE_APPEND));
                out.println("saved");
                out.close();
                playerInfo.setSaved(true);
            } catch (IOException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
            httpClient.close();
        }
    }
}
