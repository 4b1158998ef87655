/*
 * Keeps a best-times list for each puzzle type in the default SharedPreferences, stored as a JSON
 * array of comma-joined records "moves,milliseconds,date,scramble,solution". saveScore reads the
 * stored strings, adds the new record, sorts by the milliseconds field, finds the new record's
 * rank, trims to 100 entries and writes back. retrieveScore parses the same strings into Score
 * objects ordered by time. Only the 3x3 and 2x2 types have keys, so other types are neither saved
 * nor read.
 */
package com.elnetix.cube;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;

import org.json.JSONArray;
import org.json.JSONException;

public class HighScores
{
   public static Score saveScore( Context context, RubiksCube.CubeType puzzle, int moves, int milliseconds,
         String scramble, String solution )
   {
      // Copies into a fresh list so the new record can be added and sorted before anything is
      // written.
      ArrayList<String> scores = new ArrayList<String>();
      scores.addAll( retrieveScores( context, puzzle ) );

      String DateString =
            String.format( "%1$tA %1$tb %1$td %1$tY at %1$tI:%1$tM %1$Tp", Calendar.getInstance() );
      String record = moves + "," + milliseconds + "," + DateString + "," + scramble + "," + solution;
      scores.add( record );
      Collections.sort( scores, new Comparator<String>()
         {
            @Override
            public int compare( String lhs, String rhs )
            {
               // Field 1 is the time in milliseconds; the sort is stable, so a new record with a
               // time equal to an older one lands after it and ranks lower.
               return Integer.valueOf( lhs.split( "," )[1] )
                     - Integer.valueOf( rhs.split( "," )[1] );
            }
         } );

      // Rank is the 1-based position of the last record equal to the new one; 100 if none matches.
      int rank = 100;
      for( int i = 0; i < scores.size(); i++ )
      {
         if( record.equals( scores.get( i ) ) )
         {
            rank = i + 1;
         }
      }

      // Only one record is added per call, so at most one entry is over the limit. With 100
      // already stored, a new record slower than all of them gets rank 101 and is the one removed
      // here.
      if( scores.size() > 100 )
      {
         scores.remove( 100 );
      }

      // Other puzzle types reach this point without being stored, though a rank is still returned.
      if( puzzle == RubiksCube.CubeType.THREE_BY_THREE )
      {
         setStringArrayPref( context, "high_scores_3x3", scores );
      }
      else if( puzzle == RubiksCube.CubeType.TWO_BY_TWO )
      {
         setStringArrayPref( context, "high_scores_2x2", scores );
      }

      Score returnValue =
            new Score( moves, milliseconds, DateString, scramble, solution );
      returnValue.setRank( rank );
      return returnValue;
   }

   /**
    * Returns a new empty list for unsupported types, so the caller's addAll and add work on every
    * path.
    */
   private static ArrayList<String> retrieveScores( Context context, RubiksCube.CubeType type )
   {
      if( type == RubiksCube.CubeType.THREE_BY_THREE )
      {
         return getStringArrayPref( context, "high_scores_3x3" );
      }
      else if( type == RubiksCube.CubeType.TWO_BY_TWO )
      {
         return getStringArrayPref( context, "high_scores_2x2" );
      }else
         return new ArrayList<String>();
   }

   public static ArrayList<Score> retrieveScore( Context context, RubiksCube.CubeType type )
   {
      ArrayList<String> scores = null;
      if( type == RubiksCube.CubeType.THREE_BY_THREE )
      {
         scores = getStringArrayPref( context, "high_scores_3x3" );
      }
      else if( type == RubiksCube.CubeType.TWO_BY_TWO )
      {
         scores = getStringArrayPref( context, "high_scores_2x2" );
      }

      // getStringArrayPref always returns a list, so this is reached only for types other than 3x3
      // and 2x2.
      if( scores == null )
      {
         return new ArrayList<Score>();
      }

      ArrayList<Score> formattedScores = new ArrayList<Score>();
      for( String score : scores )
      {
         String[] elements = score.split( "," );
         // Records with five or more fields carry a scramble and solution; shorter ones build a
         // Score from moves, time and date only.
         if( elements.length > 4 )
         {
            formattedScores.add( new Score( Integer.valueOf( elements[0] ),
                  Integer.valueOf( elements[1] ), elements[2], elements[3], elements[4] ) );
         }
         else
         {
            formattedScores.add( new Score( Integer.valueOf( elements[0] ),
                  Integer.valueOf( elements[1] ), elements[2] ) );
         }
      }

      return sortByTime( formattedScores );
   }

   /**
    * Sorts the given list in place in ascending move count and returns that same list.
    */
   public static ArrayList<Score> sortByMoves( ArrayList<Score> scores )
   {
      Collections.sort( scores, new Comparator()
         {
            public int compare( Object o1, Object o2 )
            {
               Score s1 = (Score)o1;
               Score s2 = (Score)o2;
               return s1.getMoves() - s2.getMoves();
            }
         } );
      return scores;
   }

   /**
    * Same in-place pattern, ordering by ascending milliseconds.
    */
   public static ArrayList<Score> sortByTime( ArrayList<Score> scores )
   {
      Collections.sort( scores, new Comparator()
         {
            public int compare( Object o1, Object o2 )
            {
               Score s1 = (Score)o1;
               Score s2 = (Score)o2;
               return s1.getMilliSeconds() - s2.getMilliSeconds();
            }
         } );
      return scores;
   }

   // store the strings in the sharedPreferences as a JSON array.
   public static void setStringArrayPref( Context context, String key, ArrayList<String> values )
   {
      SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences( context );
      SharedPreferences.Editor editor = prefs.edit();
      JSONArray jsonArray = new JSONArray();
      for( int i = 0; i < values.size(); i++ )
         jsonArray.put( values.get( i ) );
      // For an empty list a null value is written, which the SharedPreferences editor treats as
      // removing the key.
      if( !values.isEmpty() )
      {
         editor.putString( key, jsonArray.toString() );
      }
      else
      {
         editor.putString( key, null );
      }

      // commit writes synchronously, so a read right after this call sees the new list.
      editor.commit();
   }

   // get the strings from the sharedPreferences.
   public static ArrayList<String> getStringArrayPref( Context context, String key )
   {
      SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences( context );
      String json = prefs.getString( key, null );
      ArrayList<String> values = new ArrayList<String>();
      if( json != null )
      {
         try
         {
            // If the stored text is not a valid JSON array, the constructor throws before any
            // value is added, so an empty list is returned.
            JSONArray jsonArray = new JSONArray( json );
            for( int i = 0; i < jsonArray.length(); i++ )
            {
               // optString does not throw, so each array element is added as text.
               String value = jsonArray.optString( i );
               values.add( value );
            }
         }
         catch( JSONException e )
         {
            e.printStackTrace();
         }
      }
      return values;
   }
}
