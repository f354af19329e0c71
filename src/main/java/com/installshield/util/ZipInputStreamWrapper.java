package com.installshield.util;

import java.io.InputStream;
import java.util.zip.ZipInputStream;

/**
 * The zip stream that <code>ZipUtils.createZipInputStream</code> hands out: a
 * <code>ZipInputStream</code> reading the archive data of the stream it wraps.
 */
class ZipInputStreamWrapper extends ZipInputStream
{
    ZipInputStreamWrapper( InputStream in )
    {
        super( in );
    }
}
