/*
 * Builds one tappable entry for a more-games list. It centers an icon from the more-games atlas on
 * the group origin, places a caption below it, and opens the entry's url when the group is
 * touched. The constructor stores name and url before calling init, because init reads both.
 */
package core.sdk.moregame;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.RunnableAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.game.Events;

import core.classes.GUI;
import core.classes.Util;

public class GroupMoreGameItem extends Group {

    public Image icon;
    public String name;
    public String url;

    public Label lblBottom;
    /**
     * This is read once by init, so changing it after construction leaves lblBottom's text as it
     * was.
     */
    public String txtBottom = "Miễn phí";

    public static Vector2 iconSize = new Vector2(100, 100);

    public GroupMoreGameItem(String name, String url) {
        this.name = name;
        this.url = url;
        init();
    }

    public void init() {
        {
            // name doubles as the atlas region key, so it must match a region name in
            // AssetsGroupMoreGame.iconAtlas.
            icon = GUI.createImage(AssetsGroupMoreGame.iconAtlas.findRegion(name));
            icon.setPosition(0, 0, Align.center);
            addActor(icon);
        }

        {
            lblBottom = GUI.createLabel(AssetsGroupMoreGame.font, txtBottom);
            // The offset uses the shared static iconSize rather than this icon's own size. With
            // the default 100, the caption's center sits at y = -110.
            lblBottom.setPosition(0, -iconSize.y - 10, Align.center);
            lblBottom.setAlignment(Align.center);
            addActor(lblBottom);
        }

        // The touch handler is attached to the whole group, so tapping either the icon or the
        // caption opens url.
        Events.touch(this, new RunnableAction() {
            @Override
            public void run() {
                Util.openUrl(url);
            }
        });
    }
}
