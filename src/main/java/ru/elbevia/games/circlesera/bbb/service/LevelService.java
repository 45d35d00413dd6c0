/*
 * Singleton that advances the global current level id held in SystemVariables.
 */
package ru.elbevia.games.circlesera.bbb.service;

import ru.elbevia.games.circlesera.bbb.entity.LevelsList;
import ru.elbevia.games.circlesera.bbb.utils.SystemVariables;

public class LevelService {
    private static LevelService ourInstance = new LevelService();

    public static LevelService getInstance() {
        return ourInstance;
    }

    private LevelService() {
    }

    public boolean nextLevel() {
        int levelId = SystemVariables.getLevelId() + 1;
        // At the last level nothing changes and false is returned; e.g. with 5 levels, id 4 gives
        // 5, which is rejected.
        if (levelId >= LevelsList.getInstance().getCount()) {
            return false;
        } else {
            SystemVariables.setLevelId(levelId);
            return true;
        }
    }
}
