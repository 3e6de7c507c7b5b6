/*
 * Carries arrays of Identificable through SWT drag and drop as bytes that hold only their IDs.
 * javaToNative writes an int count followed by each ID string, and nativeToJava reads that layout
 * back into a String array. Subclasses supply the type names and ids that isSupportedType checks.
 * The drop side receives IDs, not objects, so it must look the elements up itself.
 */
package com.bravatia.coolimaging.vista.identificable;

import com.bravatia.coolimaging.modelo.identificable.Identificable;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;

import org.eclipse.swt.dnd.ByteArrayTransfer;
import org.eclipse.swt.dnd.DND;
import org.eclipse.swt.dnd.TransferData;

public abstract class IdentificableTransfer extends ByteArrayTransfer {

    @Override
    public void javaToNative(Object object, TransferData transferData) {
        // DND.error throws for anything but an Identificable[] or for an unsupported data type, so
        // the cast below only sees valid input.
        if(!checkIdentificable(object) || !isSupportedType(transferData)){
            DND.error(DND.ERROR_INVALID_DATA);
        }

        Identificable[] identificables =(Identificable[])object;

        try{
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ObjectOutputStream writeOut = new ObjectOutputStream(out);
            writeOut.writeInt(identificables.length);
            for(int i = 0;i<identificables.length;i++){
                writeOut.writeObject(identificables[i].getID());
            }

            // The object stream buffers the count. Flushing before toByteArray makes sure it is in
            // the array.
            writeOut.flush();
            byte[] buffer = out.toByteArray();
            writeOut.close();
            out.close();

            super.javaToNative(buffer,transferData);
        }catch(IOException e){
            //No se ha llevado a cabo
        }
    }

    @Override
    public Object nativeToJava(TransferData transferData) {
        Object resultado = null;
        if(!isSupportedType(transferData)){
            return null;
        }

        byte[] buffer = (byte[])super.nativeToJava(transferData);
        if(buffer == null){
            return null;
        }
        try{
            ByteArrayInputStream in = new ByteArrayInputStream(buffer);
            // Every class descriptor is refused, so readObject succeeds only for strings. Any
            // other object throws, and the method returns null.
            ObjectInputStream readIn = new ObjectInputStream(in){
                @Override
                protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
                    throw new InvalidClassException(desc.getName(), "Solo se admiten cadenas");
                }
                @Override
                protected Class<?> resolveProxyClass(String[] interfaces) throws IOException, ClassNotFoundException {
                    throw new InvalidClassException("Solo se admiten cadenas");
                }
            };

            int numIdentificables = readIn.readInt();
            // Each ID takes at least one byte, so a count above the buffer length cannot be valid.
            // With a 20-byte buffer, a count of 1,000,000 is rejected before the array is
            // allocated.
            if(numIdentificables < 0 || numIdentificables > buffer.length){
                readIn.close();
                throw new IOException("Numero de identificables no valido");
            }
            String[] IDsIdentificables = new String[numIdentificables];
            for(int i = 0;i<IDsIdentificables.length;i++){
                IDsIdentificables[i] = (String)readIn.readObject();
            }

            readIn.close();
            in.close();

            resultado = IDsIdentificables;
        }catch(Exception ex){

        }

        return resultado;
    }

    protected boolean checkIdentificable(Object object){
        if(object == null || !(object instanceof Identificable[])){
            return false;
        }
        return true;
    }
}
