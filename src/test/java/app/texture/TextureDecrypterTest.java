/*
 * Copies an image and an atlas into a scratch directory. It checks that
 * TextureDecrypter.processDirectories rewrites nothing unless the app type is Desktop, marks the
 * image only once across two runs, and leaves the atlas as it was. It then checks that the
 * project's TextureLoader still loads the marked image at its full size.
 */
package app.texture;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.resolvers.InternalFileHandleResolver;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Texture;
import com.lorneren.game.GameHarness;
import org.junit.Test;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.mockito.Mockito.doReturn;
import static org.mockito.Mockito.spy;

public class TextureDecrypterTest {
    @Test
    public void desktopMarksImagesOnceAndLoadingDecodesThem() {
        GameHarness.headless();
        FileHandle dir = Gdx.files.local("target/marking/texture/");
        // Deleting the directory first stops files marked by an earlier run from failing the first
        // check.
        dir.deleteDirectory();
        dir.mkdirs();
        Gdx.files.internal("texture/bgMenu.jpg").copyTo(dir);
        Gdx.files.internal("texture/game.atlas").copyTo(dir);
        byte[] plain = dir.child("bgMenu.jpg").readBytes();

        // Not on the desktop: nothing is rewritten.
        TextureDecrypter.processDirectories(true, new String[]{"target/marking/"});
        assertArrayEquals(plain, dir.child("bgMenu.jpg").readBytes());

        // The spy keeps the headless backend but reports Desktop, which turns the rewriting on.
        Gdx.app = spy(Gdx.app);
        doReturn(Application.ApplicationType.Desktop).when(Gdx.app).getType();
        TextureDecrypter.processDirectories(true, new String[]{"target/marking/"});
        // The second run checks that marking happens only once: the file grows by one byte, not
        // two.
        TextureDecrypter.processDirectories(true, new String[]{"target/marking/"});
        byte[] marked = dir.child("bgMenu.jpg").readBytes();
        // As asserted, a marked file is the original with its first byte raised by 5 and a '.'
        // appended.
        assertEquals(plain.length + 1, marked.length);
        assertEquals('.', marked[plain.length]);
        assertEquals((byte) (plain[0] + 5), marked[0]);
        assertEquals(Gdx.files.internal("texture/game.atlas").length(), dir.child("game.atlas").length());

        AssetManager manager = new AssetManager();
        manager.setLoader(Texture.class, new TextureLoader(new InternalFileHandleResolver()));
        manager.load("target/marking/texture/bgMenu.jpg", Texture.class);
        manager.finishLoading();
        Texture texture = manager.get("target/marking/texture/bgMenu.jpg");
        // Getting 720 by 1280 back shows the loader undid the marking before decoding.
        assertEquals(720, texture.getWidth());
        assertEquals(1280, texture.getHeight());
    }
}
