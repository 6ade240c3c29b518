package app.texture;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.TextureData;
import com.badlogic.gdx.utils.Array;

import com.badlogic.gdx.assets.AssetManager;

import com.badlogic.gdx.assets.loaders.AsynchronousAssetLoader;
import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.assets.loaders.TextureLoader.TextureParameter;
import com.badlogic.gdx.assets.AssetDescriptor;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.glutils.FileTextureData;

/**
 * Asset loader for {@link Texture} instances whose image bytes may be marked as encrypted by
 * {@link TextureDecrypter}. The texture data is prepared in {@code loadAsync} and the texture is created in {@code loadSync}.
 * */
public class TextureLoader extends AsynchronousAssetLoader<Texture, TextureParameter> {



    /**
     * One pending load is shared by loadAsync and loadSync; a second loadAsync before loadSync overwrites it.
     */
    public static class PendingTexture {
        String fileName;
        Texture texture;
        TextureData textureData;
        byte[] bytes;
    }

    /**Holds the data of the {@link Texture} asset that is being loaded. **/
    PendingTexture data = new PendingTexture();

    public TextureLoader (FileHandleResolver resolver) {
        super(resolver);
    }

    @Override public Array<AssetDescriptor> getDependencies(String fileName, FileHandle file, TextureParameter parameter) {
        return null;
    }

    @Override
    public void loadAsync(AssetManager manager, String fileName, FileHandle file,
                        TextureParameter parameter) {
        data.fileName = fileName;
        byte[] bytes = Gdx.files.internal(fileName).readBytes();
        // Pixmap below needs the unshifted image bytes, so marked files are decoded first.
        bytes = TextureDecrypter.decodeIfEncrypted(bytes);
        // Supplied texture data is used as given; the decoded bytes are then only kept in
        // data.bytes.
        if (parameter != null && parameter.textureData != null) {
            data.textureData = parameter.textureData;
            data.texture = parameter.texture;
        } else {
            data.texture = null;
            Pixmap.Format format = null;
            boolean genMipMaps = false;
            if (parameter != null) {
                format = parameter.format;
                genMipMaps = parameter.genMipMaps;
                data.texture = parameter.texture;
            }
            data.textureData = new FileTextureData(file, new Pixmap(bytes, 0, bytes.length), format, genMipMaps);
        }
        data.bytes = bytes;
        if (!data.textureData.isPrepared()) data.textureData.prepare();
    }

    @Override
    public Texture loadSync(AssetManager manager, String fileName, FileHandle file,
                           TextureParameter parameter) {
        if (data == null) return null;
        Texture texture = data.texture;
        // An existing texture from the parameter is kept; otherwise a new Texture is built from
        // the prepared data.
        if (texture != null) {
            texture.load(data.textureData);
        } else {
            texture = new Texture(data.textureData);
        }
        if (parameter != null) {
            texture.setFilter(parameter.minFilter, parameter.magFilter);
            texture.setWrap(parameter.wrapU, parameter.wrapV);
        }
        return texture;
    }
}
