/*
 * Base for mappers that keep their data in a single file whose path the subclass gives through
 * getFullFileName. Read, overwrite, append and delete run on the caller's thread and report
 * through a FileResponseListener; I/O errors do not propagate as exceptions. Streams are opened
 * through the protected getInputStream and getOutputStream, which subclasses can override.
 */
package com.caldador.eg.Core.Mapper.Abstract;

import android.content.Context;

import com.caldador.eg.Core.Listener.FileResponseListener;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public abstract class AbstractFileMapper extends AbstractMapper {
    protected Context mContext;

    public AbstractFileMapper(Context context){
        this.mContext = context;
    }

    protected abstract String getFullFileName();

    protected InputStream getInputStream() throws IOException{
        return new FileInputStream(getFullFileName());
    }

    /**
     * Only the MODE_APPEND bit of mode matters. When it is set, bytes are added after the existing
     * end; when it is clear, the file is truncated. For example, mode 0 overwrites and
     * Context.MODE_APPEND appends.
     */
    protected OutputStream getOutputStream(int mode) throws FileNotFoundException{
        return new FileOutputStream(getFullFileName() , (mode & Context.MODE_APPEND) != 0);
    }

    /**
     * Sizes the buffer from available(), reads once, closes the stream and passes the array to
     * onSuccess. On an IOException the stream is closed if it was opened, and an exception from
     * that close replaces the original one before onFailure.
     */
    public void readAllBytes(FileResponseListener<byte[]> onListener){
        InputStream inputStream = null;
        try{
            inputStream = getInputStream();
            byte[] data = new byte[inputStream.available()];
            inputStream.read(data);
            inputStream.close();
            onListener.onSuccess(data);
        }catch (IOException io){
            if(inputStream != null){
                try{
                    inputStream.close();
                }catch (IOException ex){
                    io = ex;
                }
            }
            onListener.onFailure(io);
        }
    }

    /**
     * Shared by writeAllBytes and appendBytes; on success the listener receives the same array it
     * was given, and a failed close replaces the earlier exception as in readAllBytes.
     */
    private void writeBytes(byte[] bytes , int mode ,FileResponseListener<byte[]> onListener){
        OutputStream out = null;
        try{
            out = getOutputStream(mode);
            out.write(bytes);
            out.close();
            onListener.onSuccess(bytes);
        }catch (IOException io){
            if(out != null){
                try{
                    out.close();
                }catch (IOException ex){
                    io = ex;
                }
            }
            onListener.onFailure(io);
        }
    }

    public void writeAllBytes(byte[] bytes , FileResponseListener<byte[]> onListener){
        writeBytes(bytes , 0 , onListener);
    }

    public void appendBytes(byte[] bytes , FileResponseListener<byte[]> onListener){
        writeBytes(bytes , Context.MODE_APPEND , onListener);
    }

    /**
     * Success carries null because there is no data to return. A false result from File.delete, as
     * for a missing file, becomes an IOException naming the path.
     */
    public void deleteFile(FileResponseListener<Byte> onListener){
        File file = new File(getFullFileName());
        boolean deleted = file.delete();
        if(deleted){
            onListener.onSuccess(null);
        }else{
            onListener.onFailure(new IOException("Couldn't delete file : " + getFullFileName()));
        }
    }
}
