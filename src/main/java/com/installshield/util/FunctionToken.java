package com.installshield.util;

import java.io.IOException;
import java.io.StreamTokenizer;
import java.util.Vector;

/**
 * Parses "$name(arg, ...)" from the tokenizer, which stands just past the '$'. Anything that isn't
 * a known method followed by '(' is kept as literal text.
 */
class FunctionToken extends StringResolutionToken
{
	private StringResolver resolver;
	private String name;
	private String[] arguments = new String[ 0 ];
	private String errorMsg = null;
	private boolean escaped = false;
	

FunctionToken( StringResolver resolver, StreamTokenizer tokenizer )
{
	this.resolver = resolver;

	try
	{
		int type = tokenizer.nextToken();
		String tokenString = tokenizer.sval;

		/**
		 * The function has no valid name - escape it.
		 */
		if (
			( type != StreamTokenizer.TT_WORD ) || ( tokenString.length() == 0 ) ||
			!Character.isJavaIdentifierStart( tokenString.charAt( 0 ) ) ||
			resolver.getMethod( tokenString ) == null ) 
		{
			// The token goes back to the tokenizer so the caller reads it again as plain text.
			tokenizer.pushBack();
			escaped = true;
			return;
		}

		this.name = tokenString;

		/**
		 * If the next token isn't an open parenthesis, it isn't interpreted
		 * as a function - escape it.
		 */
		if ( tokenizer.nextToken() != '(' )
		{
			tokenizer.pushBack();
			escaped = true;
			return;
		}

		/**
		 * Get the arguments.
		 */
		Vector args = new Vector();
		Vector argTokens = new Vector();
		int ttype = tokenizer.nextToken();
		String sval = tokenizer.sval;
			
		while ( ttype != ')' )
		{
			switch ( ttype )
			{
				case StreamTokenizer.TT_EOF:
				case StreamTokenizer.TT_EOL:
				{
					// An unfinished argument list turns into an inline error marker instead of
					// throwing.
					errorMsg = "(!ERROR unexpected EOF!)";
					return;
				}

				// A function or variable...
				case '$':
				{
					// "$$" inside arguments is a literal dollar sign. Any other '$' starts a
					// nested call that reads its own tokens, including its closing ')'.
					if ( tokenizer.nextToken() == '$' )
					{
						argTokens.addElement( new PlainTextToken( "$" ) );
					}
					else
					{
						/**
						 * Keep the nested function token; the tokens are merged later.
						 */
						tokenizer.pushBack();
						argTokens.addElement( new FunctionToken( resolver, tokenizer ) );
					}

					break;
				}

				case '(':
				{
					argTokens.addElement( new PlainTextToken( "(" ) );
					break;
				}

				case ',':
				{
					// A comma ends one argument. Its pieces are merged into a single string, which
					// holds nested results once they are resolved.
					args.addElement( resolver.mergeTokens( argTokens ) );
					argTokens.removeAllElements();
					break;
				}
				
				default:
				{
					/**
					 * Keep the token.  Trim whitespace, since we have no other way
					 * of knowing about it.
					 */
					argTokens.addElement( new PlainTextToken( sval.trim() ) );
				}
			}

			ttype = tokenizer.nextToken();
			sval = tokenizer.sval;
		}
		
		// The last argument is added even if empty, so "f()" passes one empty argument.
		args.addElement( resolver.mergeTokens( argTokens ) );

		arguments = new String[ args.size() ];
		args.copyInto( arguments );
	}
	catch ( IOException ioe )
	{
		// shouldn't happen
		throw new Error();
	}
}


String getValue()
{
	if ( escaped )
	{
		// Escaped text gets its '$' back so the original input is reproduced.
		return ( name == null ) ? "$" : ( "$" + name );
	}

	if ( errorMsg != null )
	{
		return errorMsg;
	}

	StringResolverMethod method = resolver.getMethod( name );
	if ( method == null )
		return "(!ERROR invalid method: \"" + name + "\"!)";

	// The method's result is resolved again, so it may itself contain further tokens.
	return resolver.resolve( method.invoke( arguments ) );
}
}
