/*
 * Runs one file-system operation chosen by the op code, casting its two arguments to that
 * operation's parameter types and returning the result as an Object. Op 0 calls FileUtils.OooO0OO
 * with a Path and an IOException, op 19 takes a String prefix rather than a Path, and ops 1 to 18
 * and 20 to 23 call the matching java.nio.file.Files method; any other code runs walkFileTree.
 * Arguments that don't fit the chosen op throw ClassCastException, and IOExceptions from Files
 * propagate to the caller.
 */
package com.lanbetec.albums.photomanager;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.nio.file.DirectoryStream;
import java.nio.file.FileVisitOption;
import java.nio.file.FileVisitor;
import java.nio.file.Files;
import java.nio.file.LinkOption;
import java.nio.file.OpenOption;
import java.nio.file.Path;
import java.nio.file.attribute.FileAttribute;
import java.nio.file.attribute.FileTime;
import java.nio.file.attribute.UserPrincipal;
import java.util.Set;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.function.IOBiFunction;

public final class FileOpFunction implements IOBiFunction {
    public final int op;

    public FileOpFunction(int i) {
        this.op = i;
    }

    @Override
    public final Object apply(Object obj, Object obj2) throws java.io.IOException {
        switch (this.op) {
            case 0:
                return FileUtils.OooO0OO((Path) obj, (IOException) obj2);
            case 1:
                return Files.setOwner((Path) obj, (UserPrincipal) obj2);
            case 2:
                return Files.createDirectories((Path) obj, (FileAttribute[]) obj2);
            case 3:
                return Files.createLink((Path) obj, (Path) obj2);
            case 4:
                // Returns the number of bytes copied, boxed as a Long.
                return Files.copy((Path) obj, (OutputStream) obj2);
            case 5:
                return Files.newBufferedReader((Path) obj, (Charset) obj2);
            case 6:
                // Op 6 filters entries with a DirectoryStream.Filter, while op 8 uses a glob
                // string; both return a stream that must be closed.
                return Files.newDirectoryStream((Path) obj, (DirectoryStream.Filter) obj2);
            case 7:
                return Files.getPosixFilePermissions((Path) obj, (LinkOption[]) obj2);
            case 8:
                return Files.newDirectoryStream((Path) obj, (String) obj2);
            case 9:
                return Files.setLastModifiedTime((Path) obj, (FileTime) obj2);
            case 10:
                return Files.getOwner((Path) obj, (LinkOption[]) obj2);
            case 11:
                // readAllLines loads every line into a List at once, whereas op 12 returns a lazy
                // Stream that keeps the file open until closed.
                return Files.readAllLines((Path) obj, (Charset) obj2);
            case 12:
                return Files.lines((Path) obj, (Charset) obj2);
            case 13:
                return Files.newByteChannel((Path) obj, (OpenOption[]) obj2);
            case 14:
                return Files.createDirectory((Path) obj, (FileAttribute[]) obj2);
            case 15:
                return Files.setPosixFilePermissions((Path) obj, (Set) obj2);
            case 16:
                return Files.createFile((Path) obj, (FileAttribute[]) obj2);
            case 17:
                return Files.newInputStream((Path) obj, (OpenOption[]) obj2);
            case 18:
                return Files.walk((Path) obj, (FileVisitOption[]) obj2);
            case 19:
                return Files.createTempDirectory((String) obj, (FileAttribute[]) obj2);
            case 20:
                // The boolean result comes back boxed as a Boolean.
                return Files.isSameFile((Path) obj, (Path) obj2);
            case 21:
                return Files.getLastModifiedTime((Path) obj, (LinkOption[]) obj2);
            case 22:
                return Files.newBufferedWriter((Path) obj, (OpenOption[]) obj2);
            case 23:
                return Files.newOutputStream((Path) obj, (OpenOption[]) obj2);
            // Reached for any op outside 0 to 23, such as 24 or -1.
            default:
                return Files.walkFileTree((Path) obj, (FileVisitor) obj2);
        }
    }
}
