package app.texture;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.TextureData;
import com.badlogic.gdx.utils.Array;

import l0.d_2;

import m0.b_2;
import m0.e_2;
import m0.p_2;

/**
 * Asset loader for {@link Texture} instances whose image bytes may be marked as encrypted by
 * {@link TextureDecrypter}. The texture data is prepared in {@code c} and the texture is created in {@code d}.
 * */
public class TextureLoader extends b_2<Texture, p_2.b_2> {



    /**
     * One pending load is shared by c and d; a second c before d overwrites it.
     */
    public static class PendingTexture {
        String fileName;
        Texture texture;
        TextureData textureData;
        byte[] bytes;
    }

    /**Holds the data of the {@link Texture} asset that is being loaded. **/
    PendingTexture data = new PendingTexture();

    public TextureLoader (e_2 resolver) {
        super(resolver);
    }

    @Override public Array<l0.a_2> a(String fileName, q0.a_2 file, p_2.b_2 parameter) {
        return null;
    }

    @Override
    public void c(d_2 manager, String fileName, q0.a_2 file,
                        p_2.b_2 parameter) {
        data.fileName = fileName;
        byte[] bytes = Gdx.files.a(fileName).q();
        // Pixmap below needs the unshifted image bytes, so marked files are decoded first.
        bytes = TextureDecrypter.decodeIfEncrypted(bytes);
        // Supplied texture data is used as given; the decoded bytes are then only kept in
        // data.bytes.
        if (parameter != null && parameter.e != null) {
            data.textureData = parameter.e;
            data.texture = parameter.d;
        } else {
            data.texture = null;
            Pixmap.Format format = null;
            boolean genMipMaps = false;
            if (parameter != null) {
                format = parameter.b;
                genMipMaps = parameter.c;
                data.texture = parameter.d;
            }
            data.textureData = new c1.a_2(file, new Pixmap(bytes, 0, bytes.length), format, genMipMaps);
        }
        data.bytes = bytes;
        if (!data.textureData.b()) data.textureData.a();
    }

    @Override
    public Texture d(d_2 manager, String fileName, q0.a_2 file,
                           p_2.b_2 parameter) {
        if (data == null) return null;
        Texture texture = data.texture;
        // An existing texture from the parameter is kept; otherwise a new Texture is built from
        // the prepared data.
        if (texture != null) {
            texture.W(data.textureData);
        } else {
            texture = new Texture(data.textureData);
        }
        if (parameter != null) {
            texture.H(parameter.f, parameter.g);
            texture.I(parameter.h, parameter.i);
        }
        return texture;
    }
}
