import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.StringTokenizer;

class GetHostInfo
{
  public static void main( String args[] )
  {
    // Starts as null so the compiler sees it as definitely assigned; every path that leaves it
    // null exits before the print.
    InetAddress ia = null;
    
    // if nothing given as an argument: use java.net.InetAddress.getLocalHost() ...
    if( args.length == 0 )
    {
      try
      {
        ia = InetAddress.getLocalHost();
      }
      catch( UnknownHostException uhe )
      {
        System.err.println( "No localhost defined for your computer!" );
        // Exits because ia would still be null when printed below.
        System.exit( -1 );
      }
    }
    else
    {
      // ..else use the given argument ...
      try
      {
        // first: try to use it as a hostname ...
        ia = InetAddress.getByName( args[0] );
      }
      catch( UnknownHostException uhe )
      {
        // second: if hostname fails: try to convert it to ...
        //         ... a byte-value and use that as an IP-address ...
        try
        {
          StringTokenizer stringTokenizer = new StringTokenizer( args[0], "." );
          int iCounter = 0;

          byte[] bIPAddress = new byte[ stringTokenizer.countTokens() ];

          while( stringTokenizer.hasMoreTokens() )
          {
            bIPAddress[ iCounter ] = Byte.parseByte( stringTokenizer.nextToken() );
            iCounter++;
          }

          ia = InetAddress.getByAddress( bIPAddress );
        }
        catch( UnknownHostException | NumberFormatException uhe2 )
        {
          // third: if both failed: exit the application
          System.err.println( "[" + args[0] + "]: not a valid hostname nor IP-address!" );
          System.exit( -1 );
        }
      }
    }

    System.out.println(
     "         HostName: [" + ia.getHostName() + "]\n" +
     "       IP address: [" + ia.getHostAddress() + "]\n\n" +
     "canonicalHostName: [" + ia.getCanonicalHostName() + "]\n" +
     "       toString(): [" + ia + "]");
  }
}
