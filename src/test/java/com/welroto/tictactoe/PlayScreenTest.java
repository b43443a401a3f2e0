package com.welroto.tictactoe;

import android.content.Context;
import android.os.Looper;
import android.os.Vibrator;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import com.welroto.game.tictac.core.TicTacField;
import com.welroto.game.tictac.core.TicTacGame;
import com.welroto.game.tictac.core.TicTacMark;
import com.welroto.game.tictac.core.algorithm.tictac.UnitsTranslator;
import com.welroto.game.tictac.core.algorithm.tictac.solver.MinimaxPoint;
import com.welroto.game.tictac.core.algorithm.tictac.solver.TicTacHelper;
import com.welroto.game.tictac.core.util.Point;
import com.welroto.tictactoe.gui.common.Common;
import com.welroto.tictactoe.gui.context.GameContext;
import com.welroto.tictactoe.gui.elements.GridCell;
import com.welroto.tictactoe.gui.helper.PrefsHelper;
import com.welroto.tictactoe.gui.screen.PlayScreen;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PlayScreenTest {

    /** Every sound player the app makes, with the sound it was made for. */
    private final List<ShadowMediaPlayer> players = new ArrayList<ShadowMediaPlayer>();

    @Before
    public void recordSounds() {
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(100, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        PrefsHelper.createInstance(RuntimeEnvironment.getApplication());
    }

    private static PlayScreen start() {
        return Robolectric.buildActivity(PlayScreen.class).setup().get();
    }

    private static GridView grid(PlayScreen screen) {
        return (GridView) screen.findViewById(R.id.gameGridView);
    }

    /** Taps like a user: after the board has been laid out. */
    private static void tap(PlayScreen screen, int position) {
        shadowOf(Looper.getMainLooper()).idle();
        GridView grid = grid(screen);
        grid.performItemClick(grid.getChildAt(position), position, position);
    }

    /** The drawable each board cell shows, 0 for an empty one. */
    private static int[] shown(PlayScreen screen) {
        GridView grid = grid(screen);
        int[] result = new int[grid.getCount()];
        for (int i = 0; i < result.length; i++) {
            result[i] = ((GridCell) grid.getAdapter().getItem(i)).getDrawableId();
        }
        return result;
    }

    private static int count(int[] values, int value) {
        int n = 0;
        for (int v : values) {
            n += v == value ? 1 : 0;
        }
        return n;
    }

    private static int drawableOf(View view) {
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    private static int imageOf(View view) {
        return shadowOf(((ImageView) view).getDrawable()).getCreatedFromResId();
    }

    private boolean played(int sound) {
        for (ShadowMediaPlayer player : players) {
            if (player.getSourceResId() == sound && player.getState() == ShadowMediaPlayer.State.STARTED) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void startsWithBoardMenusHiddenMarksAndSavedSkin() {
        PrefsHelper.setSkin("blueprint");
        PlayScreen screen = start();
        assertEquals(9, grid(screen).getChildCount());
        assertEquals(0, count(shown(screen), R.drawable.mark_o));
        for (int id : new int[] {R.id.skinMenu, R.id.mainMenu, R.id.dialogWin, R.id.dialogLoose, R.id.dialogDraw, R.id.modal}) {
            assertEquals(View.GONE, screen.findViewById(id).getVisibility());
        }
        assertEquals(R.drawable.mark_x, imageOf(screen.findViewById(R.id.changeMarkButton)));
        assertEquals(R.drawable.icon_action_sound_on, imageOf(screen.findViewById(R.id.soundButton)));
        assertEquals(R.drawable.xml_background_play_screen_blueprint, drawableOf(screen.findViewById(R.id.mainScreenLayout)));
        assertTrue(GameContext.getInstance().getTheGame().isAlive());
    }

    @Test
    public void aiOpensWhenThePlayerIsNotFirst() {
        PrefsHelper.setPlayerFirst(false);
        PlayScreen screen = start();
        assertEquals(1, count(shown(screen), R.drawable.mark_x));
        assertEquals(R.drawable.mark_o, imageOf(screen.findViewById(R.id.changeMarkButton)));
        assertNotNull(find(TicTacMark.AI_MARK));
    }

    private static Point find(int type) {
        TicTacField field = GameContext.getInstance().getTheGame().getField();
        for (int x = 0; x < 3; x++) {
            for (int y = 0; y < 3; y++) {
                if (field.getMarkAt(x, y) != null && field.getMarkAt(x, y).getType() == type) {
                    return new Point(x, y);
                }
            }
        }
        return null;
    }

    @Test
    public void tapMarksTheCellPlaysVibratesAndTheAiAnswers() {
        PlayScreen screen = start();
        tap(screen, 4);
        int[] board = shown(screen);
        assertEquals(R.drawable.mark_x, board[4]);
        assertEquals(1, count(board, R.drawable.mark_o));
        assertEquals(new Point(1, 1), find(TicTacMark.PLAYER_MARK));
        Point ai = find(TicTacMark.AI_MARK);
        // Against the centre only a corner holds the draw.
        assertTrue(ai.getX() != 1 && ai.getY() != 1);
        assertEquals(R.drawable.mark_o, board[ai.getX() * 3 + ai.getY()]);
        assertTrue(played(R.raw.tic));
        Vibrator vibrator = (Vibrator) screen.getSystemService(Context.VIBRATOR_SERVICE);
        assertTrue(shadowOf(vibrator).isVibrating());

        players.clear();
        tap(screen, ai.getX() * 3 + ai.getY());
        tap(screen, 4);
        assertEquals(2, 9 - count(shown(screen), 0));
        assertFalse(played(R.raw.tic));
    }

    /** Taps the first empty cell until the game ends: the AI wins. */
    @Test
    public void lossHighlightsTheLineShowsItsDialogAndLocksTheBoard() {
        PlayScreen screen = start();
        TicTacGame game = GameContext.getInstance().getTheGame();
        while (game.isAlive()) {
            tap(screen, firstEmpty(screen));
        }
        View dialog = screen.findViewById(R.id.dialogLoose);
        assertEquals(View.VISIBLE, dialog.getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.modal).getVisibility());
        assertTrue(played(R.raw.ai_won));
        int highlighted = 0;
        for (int i = 0; i < 9; i++) {
            highlighted += grid(screen).getChildAt(i).getBackground() == null ? 0 : 1;
        }
        assertEquals(3, highlighted);

        int[] before = shown(screen);
        tap(screen, firstEmpty(screen));
        assertArrayEquals(before, shown(screen));

        dialog.findViewById(R.id.dialogLooseCloseButton).performClick();
        assertEquals(View.GONE, dialog.getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.modal).getVisibility());
        assertEquals(9, count(shown(screen), 0));
        assertTrue(game.isAlive());
    }

    private static int firstEmpty(PlayScreen screen) {
        int[] board = shown(screen);
        for (int i = 0; i < board.length; i++) {
            if (board[i] == 0) {
                return i;
            }
        }
        return -1;
    }

    /** The player plays the solver's best move for its side, so the game ends even. */
    @Test
    public void drawAndWinShowTheirDialogs() {
        PlayScreen screen = start();
        TicTacGame game = GameContext.getInstance().getTheGame();
        while (game.isAlive()) {
            int[][] board = UnitsTranslator.translateField(game.getField());
            for (int[] row : board) {
                for (int y = 0; y < row.length; y++) {
                    row[y] = row[y] == 0 ? 0 : TicTacHelper.CELL_O + TicTacHelper.CELL_X - row[y];
                }
            }
            TicTacHelper helper = new TicTacHelper();
            helper.setBoard(board);
            MinimaxPoint best = helper.findRecomendedStep();
            tap(screen, best.x * 3 + best.y);
        }
        assertEquals(View.VISIBLE, screen.findViewById(R.id.dialogDraw).getVisibility());
        assertTrue(played(R.raw.draw));
        screen.findViewById(R.id.dialogDrawCloseButton).performClick();
        assertEquals(View.GONE, screen.findViewById(R.id.dialogDraw).getVisibility());

        game.placeMark(new Point(2, 0), TicTacMark.createPlayerMark());
        game.placeMark(new Point(2, 1), TicTacMark.createPlayerMark());
        tap(screen, 8);
        assertEquals(R.drawable.mark_x, shown(screen)[8]);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.dialogWin).getVisibility());
        assertTrue(played(R.raw.player_won));
        screen.findViewById(R.id.dialogWinCloseButton).performClick();
        assertEquals(View.GONE, screen.findViewById(R.id.dialogWin).getVisibility());
    }

    @Test
    public void restartClearsTheBoardAndTheAiOpensWhenFirst() {
        PlayScreen screen = start();
        tap(screen, 0);
        screen.findViewById(R.id.refreshButton).performClick();
        assertEquals(9, count(shown(screen), 0));
        assertNull(find(TicTacMark.PLAYER_MARK));

        GameContext.getInstance().getTheGame().setPlayerFirst(false);
        screen.findViewById(R.id.refreshButton).performClick();
        assertEquals(1, 9 - count(shown(screen), 0));
        assertNotNull(find(TicTacMark.AI_MARK));
    }

    @Test
    public void markButtonFlipsAndSavesWhoGoesFirstAndRestarts() {
        PlayScreen screen = start();
        tap(screen, 0);
        screen.findViewById(R.id.changeMarkButton).performClick();
        assertFalse(screen.getSharedPreferences(Common.PREFS_FILE, Context.MODE_PRIVATE).getBoolean("playerFirst", true));
        assertEquals(R.drawable.mark_o, imageOf(screen.findViewById(R.id.changeMarkButton)));
        int[] board = shown(screen);
        assertEquals(1, count(board, R.drawable.mark_x));
        assertEquals(8, count(board, 0));

        screen.findViewById(R.id.changeMarkButton).performClick();
        assertTrue(PrefsHelper.getPlayerFirst());
        assertEquals(R.drawable.mark_x, imageOf(screen.findViewById(R.id.changeMarkButton)));
        assertEquals(9, count(shown(screen), 0));
    }

    @Test
    public void skinMenuOpensClosesAndEachSkinPaintsAndIsSaved() {
        PlayScreen screen = start();
        View menu = screen.findViewById(R.id.skinMenu);
        View button = screen.findViewById(R.id.skinMenuButton);
        button.performClick();
        assertEquals(View.VISIBLE, menu.getVisibility());
        // Opens above its button, right edges lined up.
        assertEquals(screen.findViewById(R.id.skinMenuButtonOuter).getRight(), menu.getX() + menu.getMeasuredWidth(), 0f);
        button.performClick();
        assertEquals(View.GONE, menu.getVisibility());

        int[][] skins = {
            {R.id.skinBlue, R.drawable.xml_background_play_screen_blueprint, R.drawable.xml_background_button_bar_diagonal, R.drawable.grid_light},
            {R.id.skinLightcell, R.drawable.xml_background_play_screen_cellpaper, R.drawable.xml_background_button_bar_carbon, R.drawable.grid_dark},
            {R.id.skinMath, R.drawable.xml_background_play_screen_math, R.drawable.xml_background_button_bar_dark, R.drawable.grid_pencil},
        };
        for (int[] skin : skins) {
            button.performClick();
            menu.findViewById(skin[0]).performClick();
            assertEquals(View.GONE, menu.getVisibility());
            assertEquals(skin[1], drawableOf(screen.findViewById(R.id.mainScreenLayout)));
            assertEquals(skin[2], drawableOf(screen.findViewById(R.id.buttonBar)));
            assertEquals(skin[3], drawableOf(screen.findViewById(R.id.gameGridView)));
        }
        screen.findViewById(R.id.skinBlue).performClick();
        assertEquals(R.drawable.xml_background_play_screen_blueprint, drawableOf(start().findViewById(R.id.mainScreenLayout)));
    }

    @Test
    public void mainMenuOpensClosesAndSoundButtonSilencesTheGame() {
        PlayScreen screen = start();
        View menu = screen.findViewById(R.id.mainMenu);
        screen.findViewById(R.id.mainMenuButton).performClick();
        assertEquals(View.VISIBLE, menu.getVisibility());
        screen.findViewById(R.id.mainMenuButton).performClick();
        assertEquals(View.GONE, menu.getVisibility());

        screen.findViewById(R.id.mainMenuButton).performClick();
        screen.findViewById(R.id.soundButton).performClick();
        assertEquals(View.GONE, menu.getVisibility());
        assertFalse(screen.getSharedPreferences(Common.PREFS_FILE, Context.MODE_PRIVATE).getBoolean("sound", true));
        assertEquals(R.drawable.icon_action_sound_off, imageOf(screen.findViewById(R.id.soundButton)));
        tap(screen, 4);
        assertEquals(R.drawable.mark_x, shown(screen)[4]);
        assertTrue(players.isEmpty());

        screen.findViewById(R.id.soundButton).performClick();
        assertTrue(PrefsHelper.getSound());
        assertEquals(R.drawable.icon_action_sound_on, imageOf(screen.findViewById(R.id.soundButton)));
    }
}
