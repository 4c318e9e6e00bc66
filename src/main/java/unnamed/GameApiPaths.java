/*
 * Holds the server path of the game account login request as a shared constant.
 */
package unnamed;

public final class GameApiPaths {
    public static final String GAME_ACCOUNT_LOGIN = "/game/account/login";

    private GameApiPaths() {}
}
