/*
 * Builds a settings popup with music, sound and vibrate toggle rows and a close button over a
 * dimmed full-screen backdrop. Each row is a label positioned relative to the popup, with its
 * toggle button attached to that label. The music and sound toggles flip SoundManager's static
 * musicSetting and soundSetting flags, swap the button image and set volumes. The vibrate toggle
 * only swaps its own image, and that image name is the only record of its state in this code. The
 * images start as audioOn, and neither the constructor nor the empty setUp reads the current
 * SoundManager flags.
 */
package com.lorneren.game.dialogs;

import com.badlogic.gdx.utils.Align;
import app.game.GameStage;
import app.game.ScreenMetrics;
import app.sound.SoundManager;
import com.lorneren.game.mypackage.actions.GameActions;
import com.lorneren.game.mypackage.elements.ClickableButton;
import com.lorneren.game.mypackage.elements.LabelElement;
import com.lorneren.game.mypackage.elements.TexturedImage;
import com.lorneren.game.mypackage.ui.dialog.BaseDialog;
import com.lorneren.game.mypackage.ui.dialog.DialogConfig;
import com.lorneren.game.mypackage.ui.dialog.DialogManager;
import com.lorneren.game.mypackage.ui.dialog.DialogParam;
import com.lorneren.game.mypackage.ui.dialogAnim.SlideDialogAnim;

import java.util.Objects;

/**
 * show setting UI 
 */
public class SettingDialog extends BaseDialog{
    
    public SettingDialog(GameStage stage) {
        super(stage);
      //Dark background  
        ClickableButton darkBg = new ClickableButton("menuAtlas/darkDialogBG");
        darkBg.setSize(ScreenMetrics.getWidth(), ScreenMetrics.getHeight());
        darkBg.setColorAlpha(0.5f);
        darkBg.setPosition(ScreenMetrics.getCenterWidth() - darkBg.getHalfWidth(), ScreenMetrics.getCenterHeight() - darkBg.getHalfHeight());
        // Covers the whole screen; the null handler means a tap on the dimmed area does nothing.
        darkBg.setOnClick(null);
        
      //Popup background
        final TexturedImage popup = new TexturedImage("gameAtlas/popup");
        popup.setPosition(ScreenMetrics.getCenterWidth() - popup.getHalfWidth(), ScreenMetrics.getCenterHeight() - popup.getHalfHeight());
      //Close button
        final ClickableButton closeButton = new ClickableButton("gameAtlas/btX");
        closeButton.setContainer(popup);
        // Moves the X by half the popup's size, less a 15/20 inset, to place it near the popup's
        // top-right corner.
        closeButton.setPosition(closeButton.getX() + popup.getHalfWidth() - 15f, closeButton.getY() + popup.getHalfHeight() - 20);
        closeButton.setOnClick(() -> {
            SoundManager.playSound("audio/sound/sfx_click.mp3");
            GameActions.simpleOnClickButton(closeButton, () -> {
                DialogManager.getInstance().hideDialog(getDialogIndex());
            });
        });
        
      //Title
        final LabelElement titleLabel = new LabelElement("CÀI ĐẶT");
        titleLabel.setFontScale(1.5f);
        titleLabel.setAlignment(Align.center);
        titleLabel.setContainer(popup);
        // Raised 150 above the position setContainer gave it on the popup.
        titleLabel.setPosition(titleLabel.getX(), titleLabel.getY() + 150f);
        
      //Music label
        final LabelElement musicLabel = new LabelElement("NHẠC");
        musicLabel.setContainer(popup);
        // The music row is moved 150 right and 50 up from its popup-relative position; the other
        // rows are stacked from it.
        musicLabel.setPosition(musicLabel.getX() + 150f, musicLabel.getY() + 50f);
        musicLabel.setFontScale(1.25f);
        
      //Sound label
        final LabelElement soundLabel = new LabelElement("ÂM THANH");
        soundLabel.setContainer(popup);
        // Uses musicLabel's y, so musicLabel must be positioned first; each row then sits 100
        // below the one above.
        soundLabel.setPosition(soundLabel.getX() + 150f, musicLabel.getY() - 100f);
        soundLabel.setFontScale(1.25f);
        
      //vibrate label
        final LabelElement vibrateLabel = new LabelElement("RUNG");
        vibrateLabel.setContainer(popup);
        vibrateLabel.setPosition(vibrateLabel.getX() + 150f, soundLabel.getY() - 100f);
        vibrateLabel.setFontScale(1.25f);
        
        
       //Music button
          final ClickableButton musicToggle = new ClickableButton("gameAtlas/audioOn");
          // Each toggle is attached to its label and shifted 100 right, so it moves with its row.
          musicToggle.setContainer(musicLabel);
          musicToggle.setPosition(musicToggle.getX() + 100f, musicToggle.getY());
          musicToggle.setOnClick(() -> {
              // The toggle logic runs in the animation callback, so the setting changes after the
              // press animation rather than at the moment of the tap.
              GameActions.simpleOnClickButton(musicToggle, () -> {
                  // The flag decides the branch, and the image is set to match. The click sound is
                  // played only when turning music off.
                  if(SoundManager.musicSetting) {
                      SoundManager.musicSetting = false;
                      SoundManager.playSound("audio/sound/sfx_click.mp3");
                      musicToggle.changeImage("gameAtlas/audioOff");
                      // Only the background track's volume is changed; turning music back on
                      // restores it to a fixed 1f, not to any earlier level.
                      SoundManager.setMusicVolume("audio/music/ms_Background.mp3", 0f);
                  }
                  else {
                      SoundManager.musicSetting = true;
                      musicToggle.changeImage("gameAtlas/audioOn");
                      SoundManager.setMusicVolume("audio/music/ms_Background.mp3", 1f);
                  }
              });
          });
          
         //Sound button
            final ClickableButton soundToggle = new ClickableButton("gameAtlas/audioOn");
            soundToggle.setContainer(soundLabel);
            soundToggle.setPosition(soundToggle.getX() + 100f, soundToggle.getY());
            soundToggle.setOnClick(() -> {
                GameActions.simpleOnClickButton(soundToggle, () -> {
                    // Turning sound off plays the click first and then sets every sound volume to
                    // 0f; turning it back on sets them all to 1f and plays no click.
                    if(SoundManager.soundSetting) {
                        SoundManager.soundSetting = false;
                        SoundManager.playSound("audio/sound/sfx_click.mp3");
                        soundToggle.changeImage("gameAtlas/audioOff");
                        SoundManager.setAllSoundVolume(0f);
                    }
                    else {
                        SoundManager.soundSetting = true;
                        soundToggle.changeImage("gameAtlas/audioOn");
                        SoundManager.setAllSoundVolume(1f);
                    }
                });
            });
            
           //Vibrate button
              final ClickableButton vibrateToggle = new ClickableButton("gameAtlas/audioOn");
              vibrateToggle.setContainer(vibrateLabel);
              vibrateToggle.setPosition(vibrateToggle.getX() + 100f, vibrateToggle.getY());
              vibrateToggle.setOnClick(() -> {
                  // Unlike the music and sound toggles, this one plays the click right away,
                  // before the animation, whichever way it switches.
                  SoundManager.playSound("audio/sound/sfx_click.mp3");
                  GameActions.simpleOnClickButton(vibrateToggle, () -> {
                      // State is read from the current image name; Objects.equals tolerates a null
                      // name, which would take the else branch and switch the image to on.
                      if(Objects.equals(vibrateToggle.getImgName(), "gameAtlas/audioOn")) {
                          vibrateToggle.changeImage("gameAtlas/audioOff");
                      }
                      else {
                          vibrateToggle.changeImage("gameAtlas/audioOn");
                      }
                  });
              });
              
            
            
        addActor(darkBg, false, true, false);
        addActor(popup, true, false, false);
        addActor(closeButton, true, false, false);
        addActor(titleLabel, false, false, false);
        addActor(musicLabel, false, false, false);
        addActor(soundLabel, false, false, false);
        addActor(vibrateLabel, false, false, false);
        addActor(musicToggle, true, false, false);
        addActor(soundToggle, true, false, false);
        addActor(vibrateToggle, true, false, false);
        
        dialogAnim = new SlideDialogAnim(this);
    }

    @Override
    public DialogConfig getDialogIndex() {
        // Key that the close handler passes to DialogManager to hide this dialog.
        return DialogConfig.SETTING;
    }

    /**
     * The param is ignored; the settings popup needs no data to open.
     */
    @Override
    public void setUp(DialogParam param) {
                
    }

}
