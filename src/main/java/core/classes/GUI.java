/*
 * Builds scene2d images, labels and grouped buttons with one shared layout convention. Each
 * factory sets the actor's size first, puts its origin at the centre so scaling and rotation pivot
 * there, and then places its centre at (0,0). Groups are left with zero size, so their position is
 * also the visual centre of their centred children. The last two methods read reward-ad
 * availability from PlatformProxy's ads controller.
 */
package core.classes;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;

import core.sdk.platform.PlatformProxy;

public class GUI {

    /**
     * The size is set before centring, so a 200x100 image ends up at x=-100, y=-50.
     */
    public static Image createImage(Texture texture, float width, float height) {
        Image image = new Image(texture);
        image.setWidth(width);
        image.setHeight(height);
        image.setOrigin(Align.center);
        image.setPosition(0, 0, Align.center);
        return image;
    }

    /**
     * The size stays at the texture's pixel size and the scale is applied as a transform around
     * the centre origin, so getWidth still reports the unscaled width.
     */
    public static Image createImage(Texture texture, float scale) {
        Image image = createImage(texture, texture.getWidth(), texture.getHeight());
        image.setScale(scale);
        return image;
    }

    public static Image createImage(Texture texture) {
        return createImage(texture, texture.getWidth(), texture.getHeight());
    }


    public static Image createImage(AtlasRegion region, float width, float height) {
        // The filter is set on the whole atlas texture, so it changes every region that shares
        // that texture.
        region.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        Image image = new Image(region);
        image.setWidth(width);
        image.setHeight(height);
        image.setOrigin(Align.center);
        image.setPosition(0, 0, Align.center);
        return image;
    }

    public static Image createImage(AtlasRegion region, float scale) {
        // originalWidth and originalHeight are the region's size before packing stripped
        // whitespace, not the packed size.
        Image image = createImage(region, region.originalWidth, region.originalHeight);
        image.setScale(scale);
        return image;
    }

    public static Image createImage(AtlasRegion region) {
        return createImage(region, region.originalWidth, region.originalHeight);
    }

    /**
     * Tao state cho button
     */
    public static Group createButton(AtlasRegion region, String text, float width, float height, BitmapFont font, float labelScale, float labelX, float labelY) {
        // The label is added after the image, so it draws on top.
        Group group = new Group();
        Image img = createImage(region, width, height);
        img.setPosition(0, 0, Align.center);
        group.addActor(img);
        Label label = createLabel(font, text, labelScale);
        // labelX and labelY offset the label's centre from the button's centre, which sits at the
        // group's origin.
        label.setPosition(labelX, labelY, Align.center);
        group.addActor(label);
        // A Group has zero size by default, so centring it at (0,0) leaves its position at the
        // origin.
        group.setPosition(0, 0, Align.center);
        return group;
    }

    // text vai tro them label
    public static Group createButton(AtlasRegion region, String text, float width, float height, BitmapFont font, float labelScale) {
        return createButton(region, text, width, height, font, labelScale, 0, 0);
    }

    public static Group createButton(AtlasRegion region, AtlasRegion subRegion, float width, float height, float subWidth, float subHeight) {
        Group group = new Group();
        Image img = createImage(region, width, height);
        img.setPosition(0, 0, Align.center);
        group.addActor(img);
        // The sub-image is added second, so it is drawn centred over the background region.
        Image imgSub = createImage(subRegion, subWidth, subHeight);
        imgSub.setPosition(0, 0, Align.center);
        group.addActor(imgSub);
        group.setPosition(0, 0, Align.center);
        return group;
    }

    public static Label createLabel(BitmapFont font, String text, Color color, float scale) {
        Label label = new Label(text, new Label.LabelStyle(font, color));
        // Font scale changes the glyph size, and actor scale changes the drawing transform around
        // the centre origin.
        label.setFontScale(scale);
        label.setScale(scale);
        label.setAlignment(Align.center);
        label.setPosition(0, 0, Align.center);
        return label;
    }

    public static Label createLabel(BitmapFont font, String text, Color color) {
        return createLabel(font, text, color, 1);
    }

    public static Label createLabel(BitmapFont font, String text, float scale) {
        return createLabel(font, text, Color.WHITE, scale);
    }

    public static Label createLabel(BitmapFont font, String text) {
        return createLabel(font, text, Color.WHITE, 1);
    }

    /**
     * The label is wrapped so callers can move, scale or animate it by its centre as a single
     * group.
     */
    public static Group createGroupLabel(BitmapFont font, String text, Color color, float scale) {
        Group group = new Group();
        Label label = createLabel(font, text, color, scale);
        label.setPosition(0, 0, Align.center);
        label.setAlignment(Align.center);
        group.addActor(label);
        group.setPosition(0, 0, Align.center);
        return group;
    }

    public static Group createGroupLabel(BitmapFont font, String text, float scale) {
        Group group = new Group();
        Label label = createLabel(font, text, scale);
        label.setPosition(0, 0, Align.center);
        label.setAlignment(Align.center);
        group.addActor(label);
        group.setPosition(0, 0, Align.center);
        return group;
    }

    public static Group createGroupLabel(BitmapFont font, String text, Color color) {
        Group group = new Group();
        Label label = createLabel(font, text, color);
        label.setPosition(0, 0, Align.center);
        label.setAlignment(Align.center);
        group.addActor(label);
        group.setPosition(0, 0, Align.center);
        return group;
    }

    public static Group createGroupLabel(BitmapFont font, String text) {
        Group group = new Group();
        Label label = createLabel(font, text);
        label.setPosition(0, 0, Align.center);
        label.setAlignment(Align.center);
        group.addActor(label);
        group.setPosition(0, 0, Align.center);
        return group;
    }

    /**
     * Visibility is only refreshed when this is called, so callers must call it again whenever ad
     * availability may have changed.
     */
    public static void updateGroupAdsRewardStatus(Actor actor) {
        if (PlatformProxy.getInstance().adsController.checkAdsRewardAvailable()) {
            actor.setVisible(true);
        } else {
            actor.setVisible(false);
        }
    }

    /**
     * Same availability query as above, returned as a boolean instead of applied to an actor.
     */
    public static boolean checkRewardAvailable() {
        if (PlatformProxy.getInstance().adsController.checkAdsRewardAvailable()) {
            return true;
        } else
            return false;
    }
}
